/*
 * Resolves what to show when content ends and publishes it as a held value. Inputs are language,
 * current request, request list and authentication. Each change waits for fetching to be allowed.
 * It then tries the up next item, falls back to watch next, and finally to the default end screen.
 * Picture-in-picture state can then swap a restricted up next item for the default end screen.
 */
package ca.zenvazo.jasper.player.coordinator.impl

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.model.shouldPreventPictureInPicturePlaybackBecauseOfAdRule
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.playbackRequest
import ca.zenvazo.jasper.player.coordinator.EndContentCoordinator
import ca.zenvazo.jasper.player.models.EndContentItem
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.provider.NextContentProvider
import ca.zenvazo.jasper.player.provider.WatchNextContentProvider
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.processors.NTuple4
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

class EndContentCoordinatorImpl(
    private val playbackRequests: Publisher<List<JasperPlaybackRequest>>,
    private val currentPlaybackSession: Publisher<JasperPlaybackSession>,
    private val uiLanguage: Publisher<JasperUILanguage>,
    private val isPictureInPictureActive: Publisher<Boolean>,
    private val watchNextContentProvider: WatchNextContentProvider,
    private val nextContentProvider: NextContentProvider,
    private val configuration: JasperConfigurationProvider,
    private val authenticationUseCase: JasperAuthenticationUseCase,
    private val isReadyToFetchEndContentItem: Publisher<Boolean>
) : EndContentCoordinator {
    /**
     * Starts as NotSet and keeps the latest resolved item, so late subscribers get the current
     * value.
     */
    override val endContentItem: BehaviorSubject<EndContentItem> = Publishers.behaviorSubject(EndContentItem.NotSet)

    override fun startMonitoring(cancellableManager: CancellableManager) {
        // The authentication flag is not used when fetching, but a change in it still restarts
        // resolution. distinctUntilChanged drops repeated identical tuples. The first switchMap
        // cancels an in-flight fetch when inputs change. The second re-evaluates
        // picture-in-picture rules for each resolved item. An upstream error publishes the default
        // end screen, and by Reactive Streams rules the subscription then ends.
        uiLanguage.safeCombine(
            currentPlaybackSession.playbackRequest(),
            playbackRequests,
            authenticationUseCase.isAuthenticated
        ).distinctUntilChanged()
            .switchMap { createEndContentStream(it) }
            .switchMap { applyPictureInPictureRules(it) }
            .subscribe(
                cancellableManager,
                { publishEndContentItem(it) },
                { publishDefaultEndScreen(it) }
            )
    }

    /**
     * onSuccessReturn widens the provider's up next result to the general EndContentItem type. A
     * failure passes through as an error so the caller can fall back.
     */
    private fun fetchUpNextItem(
        playbackRequests: List<JasperPlaybackRequest>,
        currentPlaybackRequest: JasperPlaybackRequest,
        uiLanguage: JasperUILanguage
    ): Promise<EndContentItem> =
        nextContentProvider.fetchUpNextContentItem(
            playbackRequests,
            currentPlaybackRequest,
            uiLanguage
        ).onSuccessReturn { resolveUpNextItem(it) }

    private fun fetchWatchNextItem(
        currentPlaybackRequest: JasperPlaybackRequest,
        uiLanguage: JasperUILanguage
    ): Promise<EndContentItem> =
        watchNextContentProvider.fetchWatchNextContentItem(currentPlaybackRequest, uiLanguage)
            .onSuccessReturn { resolveWatchNextItem(it) }

    /**
     * Emits again whenever picture-in-picture state changes. For example, while picture-in-picture
     * is active, a restricted up next item yields DefaultEndScreen; when it turns off, the
     * original item is emitted again.
     */
    private fun pictureInPictureAdjustedItem(originalEndContentItem: EndContentItem): Publisher<EndContentItem> =
        isPictureInPictureActive
            .distinctUntilChanged()
            .map { isPictureInPictureActive ->
                if (isPictureInPictureActive &&
                    originalEndContentItem is EndContentItem.UpNextContentItem &&
                    originalEndContentItem.contentItem.shouldPreventPictureInPicturePlaybackBecauseOfAdRule(
                        configuration
                    )
                ) {
                    // Only up next items that the ad rule flags under the current configuration
                    // are replaced. Watch next and other items pass through unchanged.
                    EndContentItem.DefaultEndScreen
                } else {
                    originalEndContentItem
                }
            }

    // Waits until fetching is allowed, then tries up next, falls back to watch next, then to the default end screen.
    private fun createEndContentStream(
        tuple: NTuple4<JasperUILanguage, JasperPlaybackRequest, List<JasperPlaybackRequest>, *>
    ): Publisher<EndContentItem> =
        tuple.let { (uiLanguage, currentPlaybackRequest, playbackRequests, _) ->
            isReadyToFetchEndContentItem
                .filter { isReady -> isReady }
                .first()
                .switchMap { _ ->
                    fetchUpNextItem(
                        playbackRequests,
                        currentPlaybackRequest,
                        uiLanguage
                    ).onErrorReturn { upNextError ->
                        fallbackToWatchNext(
                            currentPlaybackRequest,
                            uiLanguage,
                            upNextError
                        )
                    }.onErrorReturn(::fallbackToDefaultEndScreen)
                }
        }

    /**
     * Logs why up next failed, then returns the watch next promise. An error from that promise
     * reaches the outer onErrorReturn.
     */
    private fun fallbackToWatchNext(
        currentPlaybackRequest: JasperPlaybackRequest,
        uiLanguage: JasperUILanguage,
        upNextError: Throwable
    ): Promise<EndContentItem> {
        // A null message is logged as the text "null".
        JasperLogger.instance.d(LOG_TAG, upNextError.message.toString())

        return fetchWatchNextItem(currentPlaybackRequest, uiLanguage)
    }

    /**
     * This is the last fallback and never fails, so the end-content stream always resolves to some
     * item once fetching is allowed.
     */
    private fun fallbackToDefaultEndScreen(watchNextError: Throwable): Promise<EndContentItem> {
        JasperLogger.instance.d(LOG_TAG, watchNextError.message.toString())

        return Promise.resolve(EndContentItem.DefaultEndScreen)
    }

    /**
     * Wrapping in a resolved promise is what lets onSuccessReturn change the element type.
     */
    private fun resolveUpNextItem(upNextContentItem: EndContentItem.UpNextContentItem): Promise<EndContentItem> =
        Promise.resolve(upNextContentItem)

    private fun resolveWatchNextItem(watchNextContentItem: EndContentItem.WatchNextContentItem): Promise<EndContentItem> =
        Promise.resolve(watchNextContentItem)

    private fun applyPictureInPictureRules(it: EndContentItem) =
        pictureInPictureAdjustedItem(it)

    /**
     * Writing the subject's value pushes the item to all current subscribers.
     */
    private fun publishEndContentItem(endContentItem: EndContentItem) {
        this.endContentItem.value = endContentItem
    }

    /**
     * The error is discarded; only the fallback screen is published.
     */
    private fun publishDefaultEndScreen(it: Throwable) {
        this.endContentItem.value = EndContentItem.DefaultEndScreen
    }

    companion object {
        private const val LOG_TAG = "JasperEndContentCoordinator"
    }
}
