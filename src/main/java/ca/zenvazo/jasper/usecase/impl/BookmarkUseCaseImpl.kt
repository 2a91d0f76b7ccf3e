/*
 * Saves and reads playback bookmarks for the current content. startBookmarking first stops any
 * earlier session and checks the criteria. Under one session CancellableManager it then sets up
 * three triggers that all end in addBookmark: moving to the background while playing or paused,
 * reaching ENDED, and a repeating timer whose period comes from the adapter, falling back to 30
 * seconds. stopBookmarking cancels that manager, which removes all three triggers. addBookmark
 * checks the criteria again on every call and reports each successful save through onBookmark.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.adapter.BookmarkDataAdapter
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.currentValue
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.usecase.BookmarkUseCase
import ca.zenvazo.jasper.utils.RepeatableTimerPublisher
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import org.reactivestreams.Publisher

@Instrumented
internal class BookmarkUseCaseImpl(
    private val bookmarkDataAdapter: BookmarkDataAdapter,
    private val authTokenHandler: AuthTokenHandler,
    private val isEnabled: Boolean,
    private val destination: String,
    private val onBookmark: (contentId: String, offset: Int) -> Unit,
    private val cancellableManager: CancellableManager
) : BookmarkUseCase {
    /**
     * The provider is registered with the outer manager, so cancelling the owner also cancels
     * whichever session manager the provider last created.
     */
    private val cancellableManagerProvider: CancellableManagerProvider = CancellableManagerProvider().apply {
        cancellableManager.add(this)
    }
    /**
     * Captured once at construction; later changes to the override setting are not seen by this
     * instance.
     */
    private val contentOverrideEnabled = JasperConfiguration.customContentOverride.enabled
    /**
     * The manager of the active bookmarking session, or null when no session is running.
     */
    private var bookmarkingManager: CancellableManager? = null

    private fun bookmarkOnBackgroundChange(
        cancellableManager: CancellableManager,
        applicationState: Publisher<ApplicationState>,
        offset: Publisher<Long>,
        duration: Publisher<Long>,
        playerState: Publisher<JasperPlayerState>,
        uiLanguage: Publisher<JasperUILanguage>,
        contentMetadata: JasperContentMetadata
    ) {
        // The application state subscription is cancelled on the UI thread
        val applicationStateManager = CancellableManager()
        cancellableManager.add {
            UIThreadDispatchQueue().dispatch { applicationStateManager.cancel() }
        }
        // Only changes of state pass distinctUntilChanged. Each change takes a one-time snapshot
        // of the latest offset, duration, player state and language. That promise is bound to the
        // session manager, so a pending snapshot is dropped when the session stops. Only a move to
        // BACKGROUND while playing or paused saves a bookmark.
        applicationState.distinctUntilChanged().subscribe(applicationStateManager) { appState ->
            Promise.from(safeCombine(offset, duration, playerState, uiLanguage), cancellableManager)
                .onSuccess { (offset, duration, playerState, uiLanguage) ->
                    if (playerState.isPlayingOrPaused() && appState == ApplicationState.BACKGROUND) {
                        addBookmark(contentMetadata, offset, duration, uiLanguage)
                    }
                }
        }
    }

    private fun subscribeEndedBookmarking(
        cancellableManager: CancellableManager,
        playerState: Publisher<JasperPlayerState>,
        duration: Publisher<Long>,
        uiLanguage: Publisher<JasperUILanguage>,
        contentMetadata: JasperContentMetadata
    ) {
        // Mapping to a boolean and removing repeats writes one bookmark per entry into ENDED, not
        // one for every emission while the player stays ended.
        playerState.map { it == JasperPlayerState.ENDED }.distinctUntilChanged().subscribe(cancellableManager) { isEnded ->
            if (isEnded) {
                // The duration is passed as both offset and duration, so the saved position is the
                // end of the content.
                Promise
                    .from(safeCombine(duration, uiLanguage), cancellableManager)
                    .onSuccess { (duration, uiLanguage) ->
                        addBookmark(contentMetadata, duration, duration, uiLanguage)
                    }
            }
        }
    }

    /**
     * Collects every failing condition into the list and returns true only when the list is empty.
     * It logs either the failures or the fixed message for success.
     */
    private fun checkBookmarkingCriteria(isLive: Boolean): Boolean {
        val metCriteria = mutableListOf<String>()

        if (!isEnabled) metCriteria.add(" - Feature is not enabled.")
        if (contentOverrideEnabled) metCriteria.add(" - Content override is enabled.")
        if (isLive) metCriteria.add(" - Content is live.")
        // Reads the token state at call time. A null access token counts as not authenticated.
        if (authTokenHandler.authTokenDataState.currentValue().accessToken == null) metCriteria.add(" - User is not authenticated.")

        return metCriteria.isEmpty().also { foundCriteria ->
            if (!foundCriteria) {
                JasperLogger.instance.d("BookmarkUseCaseImpl", "Bookmarking criteria not met:\n${metCriteria.joinToString("\n")}")
            } else {
                JasperLogger.instance.d(
                    "BookmarkUseCaseImpl", "Bookmarking criteria met:\n" +
                            " - Feature enabled.\n" +
                            " - Content override disabled.\n" +
                            " - Content not live.\n" +
                            " - User authenticated."
                )
            }
        }
    }

    /**
     * Declared on CancellableManager so the timer and its subscription both belong to the session
     * manager and stop with it.
     */
    private fun CancellableManager.startRepeatingBookmark(
        ticker: Duration,
        offset: Publisher<Long>,
        duration: Publisher<Long>,
        playerState: Publisher<JasperPlayerState>,
        uiLanguage: Publisher<JasperUILanguage>,
        contentMetadata: JasperContentMetadata
    ) {
        RepeatableTimerPublisher(ticker, this).subscribe(this) {
            // Each tick snapshots the latest values. Ticks while the player is in any state other
            // than playing or paused save nothing.
            Promise.from(safeCombine(offset, duration, playerState, uiLanguage))
                .onSuccess { (offset, duration, playState, uiLanguage) ->
                    if (playState.isPlayingOrPaused()) {
                        addBookmark(contentMetadata, offset, duration, uiLanguage)
                    }
                }
        }
    }

    override fun addBookmark(
        contentMetadata: JasperContentMetadata,
        offset: Long,
        duration: Long,
        uiLanguage: JasperUILanguage
    ) {
        // Checked here as well because addBookmark is a public override and can be called outside
        // a running session.
        if (!checkBookmarkingCriteria(contentMetadata.isLive)) return

        // A missing mediaId becomes an empty string. The title is the episode title, then the main
        // title, then an empty string. Season and episode numbers are sent as strings, or as null
        // when absent.
        bookmarkDataAdapter.addBookmark(
            BookmarkDataAdapter.AddBookmarkRequest(
                contentId = contentMetadata.contentId,
                contentPackageId = contentMetadata.contentPackageId,
                contentPackageCode = contentMetadata.contentPackageCode,
                destination = destination,
                playbackLanguage = contentMetadata.contentLanguage,
                mediaId = contentMetadata.mediaId ?: "",
                title = contentMetadata.episodeTitle ?: contentMetadata.mainTitle ?: "",
                offset = offset,
                duration = duration,
                upNextOffsetInSeconds = contentMetadata.upNextOffsetInSeconds,
                season = contentMetadata.seasonNumber?.toString(),
                episode = contentMetadata.episodeNumber?.toString(),
                contentType = contentMetadata.contentType?.value,
                uiLanguage = uiLanguage
            )
        ).onSuccess {
            JasperLogger.instance.d("BookmarkUseCaseImpl", "Add bookmark for contentId: ${contentMetadata.contentId}, offset: $offset")
            // The callback gets the offset converted with Long.toInt().
            onBookmark(contentMetadata.contentId, offset.toInt())
        }.onError {
            // A failed save is only logged. onBookmark is not called, and nothing retries here.
            JasperLogger.instance.d("BookmarkUseCaseImpl", "Unable to add bookmark, error: ${it.message}")
        }
    }

    private fun JasperPlayerState.isPlayingOrPaused() = listOf(
        JasperPlayerState.PLAYING,
        JasperPlayerState.PAUSED
    ).contains(this)

    /**
     * Any interval that is not positive becomes 30 seconds, and an adapter error also gives 30, so
     * the promise resolves either way. For example, 0 gives 30 and 45 gives 45.
     */
    internal fun getBookmarkInterval(): Promise<Int> {
        return bookmarkDataAdapter.getBookmarkInterval().onSuccessReturn { intervalInSeconds ->
            Promise.resolve((if (intervalInSeconds > 0) {
                intervalInSeconds.toInt()
            } else 30).also { verifiedInterval ->
                JasperLogger.instance.v("BookmarkUseCaseImpl", "Successfully set bookmark interval: $verifiedInterval")
            })
        }.onErrorReturn {
            JasperLogger.instance.e("BookmarkUseCaseImpl", "No bookmark interval found, using jasper default: 30")
            Promise.resolve(30)
        }
    }

    /**
     * Resolves to zero seconds when the criteria fail or the lookup fails, so callers always
     * receive a Duration.
     */
    override fun getBookmarkOffset(isLive: Boolean, contentId: String, contentPackageId: String): Promise<Duration> =
        if (checkBookmarkingCriteria(isLive)) {
            bookmarkDataAdapter.getBookmark(BookmarkDataAdapter.GetBookmarkRequest(
                contentId = contentId,
                contentPackageId = contentPackageId
            )).onSuccessReturn { offset ->
                JasperLogger.instance.d("BookmarkUseCaseImpl", "Successfully get bookmark for contentId: $contentId, offset: $offset")
                Promise.resolve(offset)
            }.onErrorReturn {
                JasperLogger.instance.d("BookmarkUseCaseImpl", "No bookmark found for contentId: $contentId")
                Promise.resolve(0.seconds)
            }
        } else Promise.resolve(0.seconds)

    override fun startBookmarking(
        playerState: Publisher<JasperPlayerState>,
        contentMetadata: JasperContentMetadata,
        applicationState: Publisher<ApplicationState>,
        offset: Publisher<Long>,
        duration: Publisher<Long>,
        uiLanguage: Publisher<JasperUILanguage>
    ) {
        // Stopping first means the earlier session's subscriptions end even when the criteria now
        // fail and no new session starts.
        stopBookmarking()

        if (checkBookmarkingCriteria(contentMetadata.isLive)) {
            // A fresh manager from the provider becomes the session manager that all three
            // triggers attach to.
            bookmarkingManager = cancellableManagerProvider.cancelPreviousAndCreate()
            bookmarkingManager?.also {
                bookmarkOnBackgroundChange(
                    cancellableManager = it,
                    applicationState = applicationState,
                    offset = offset,
                    duration = duration,
                    playerState = playerState,
                    uiLanguage = uiLanguage,
                    contentMetadata = contentMetadata
                )

                subscribeEndedBookmarking(
                    cancellableManager = it,
                    playerState = playerState,
                    duration = duration,
                    uiLanguage = uiLanguage,
                    contentMetadata = contentMetadata
                )

                // The timer starts only once the interval promise resolves, so the background and
                // ended triggers are already active before the first tick.
                getBookmarkInterval().onSuccess { bookmarkInterval ->
                    it.startRepeatingBookmark(
                        ticker = bookmarkInterval.seconds,
                        offset = offset,
                        duration = duration,
                        playerState = playerState,
                        uiLanguage = uiLanguage,
                        contentMetadata = contentMetadata
                    )
                }
            }
        }
    }

    override fun stopBookmarking() {
        // Cancelling the session manager removes the background, ended and timer triggers together
        // with any snapshots still pending on it.
        bookmarkingManager?.cancel()
        bookmarkingManager = null
    }

    companion object
}
