/*
 * Builds a stream of live related content from the live collection id in the player configuration.
 * For each UI language, the collection is fetched again every five minutes. The fetched items are
 * then filtered, or marked locked, according to the user's subscriptions. Each item is turned into
 * content that carries its current schedule when it has a channel. Because the public method
 * switches on each UI language, a language change drops the previous refresh chain and starts a
 * new one. Playback language changes re-run only the per-item schedule lookup.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.api.adapter.RelatedContentDataAdapter
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperApiDataSource
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerLiveScheduleConfiguration
import ca.zenvazo.jasper.api.model.JasperContent
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.api.model.JasperLiveSchedule
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.provider.JasperPlaybackLanguageProvider
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.usecase.LiveRelatedContentUseCase
import ca.zenvazo.jasper.usecase.ScheduleUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.mapToDataState
import ca.zenvazo.jasper.utils.switchMapNewItemsDataState

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.RepeatablePublisher

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

internal class LiveRelatedContentUseCaseImpl(
    private val configurationProvider: JasperConfigurationProvider,
    private val relatedContentDataAdapter: RelatedContentDataAdapter,
    private val uiLanguagePublisher: Publisher<JasperUILanguage>,
    private val scheduleUseCase: ScheduleUseCase,
    private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory,
    private val playbackLanguageProvider: JasperPlaybackLanguageProvider,
    private val userSubscriptions: List<String>,
) : LiveRelatedContentUseCase {

    /**
     * Without a configured live collection id, the result is a single data state holding an empty
     * list, and nothing is fetched. onErrorReturn sits outside the switchMap, so an error from any
     * inner stream replaces the whole stream with the error state.
     */
    override fun fetchLiveRelatedContent(shouldFilterLockedContent: Boolean): Publisher<DataState<List<JasperContent>, Throwable>> {
        val collectionId = configurationProvider.playerConfiguration?.contentSwitcher?.live?.collectionId

        return if (collectionId != null) {
            uiLanguagePublisher
                .switchMap { uiLanguage -> createLiveRelatedContentPublisher(collectionId, shouldFilterLockedContent, uiLanguage) }
                .onErrorReturn { error -> error.toErrorDataState() }
        } else {
            just(DataState.data(emptyList()))
        }
    }

    private fun createLiveRelatedContentPublisher(
        collectionId: String,
        shouldFilterLockedContent: Boolean,
        uiLanguage: JasperUILanguage,
    ): Publisher<DataState<List<JasperContent>, Throwable>> {
        // Each UI language gets its own repeat timer. The switchMap on it starts a new collection
        // fetch on each tick and drops a fetch still in flight.
        val repeatablePublisher = RepeatablePublisher(5.toDuration(DurationUnit.MINUTES), timerFactory)
        return repeatablePublisher.switchMap {
            // The destination code is read on every tick, so a change in backend configuration is
            // used at the next refresh.
            fetchCollectionContents(
                collectionId,
                uiLanguage,
                configurationProvider.backendConfiguration.destinationCode,
            ).map { it.filterContent(shouldFilterLockedContent) }
        }.switchMapNewItemsDataState {
            loadContentForPlaybackContext(uiLanguage, it)
        }.distinctUntilChanged()
    }

    /**
     * Starts the schedule lookup again for one item whenever the playback language emits, and
     * discards the lookup made for the old language.
     */
    private fun loadContentForPlaybackContext(
        uiLanguage: JasperUILanguage,
        contentPlaybackContext: JasperContentPlaybackContext,
    ) = playbackLanguageProvider.currentPlaybackLanguage.switchMap { playbackLanguage ->
        buildContentWithSchedule(contentPlaybackContext, uiLanguage, playbackLanguage)
    }

    /**
     * mapToDataState wraps the adapter result in a DataState, which filterContent needs in order
     * to tell data from other states.
     */
    private fun fetchCollectionContents(
        collectionId: String,
        uiLanguage: JasperUILanguage,
        destinationCode: String,
    ) = relatedContentDataAdapter.getCollectionContents(
        RelatedContentDataAdapter.GetCollectionContentsRequest(
            collectionId = collectionId,
            language = uiLanguage,
            destination = destinationCode,
        ),
    ).mapToDataState()

    /**
     * An item whose metadata has no channel is emitted once as plain content. With a channel, each
     * schedule emission is mapped onto the metadata. The DEFAULT live schedule configuration is
     * used when the player configuration has none.
     */
    private fun buildContentWithSchedule(
        contentPlaybackContext: JasperContentPlaybackContext,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String,
    ): Publisher<JasperContent> {
        val contentMetadata = JasperContentMetadata(contentPlaybackContext, "", 0f, translationLanguage = uiLanguage)
        val channel = contentMetadata.channel

        return if (channel != null) {
            scheduleUseCase.scheduleBasedOnRealTime(
                brandChannel = channel,
                destinationCode = configurationProvider.backendConfiguration.destinationCode,
                channelCode = contentMetadata.channelCode,
                contentId = contentPlaybackContext.id,
                liveScheduleConfiguration = configurationProvider.playerConfiguration?.liveSchedule ?: JasperBrandPlayerLiveScheduleConfiguration.DEFAULT,
                playbackLanguage = playbackLanguage,
            ).map { it.createContentWithSchedule(contentMetadata) }
        } else {
            just(JasperContent(contentMetadata))
        }
    }

    /**
     * Logs at debug level and pairs the error with an empty list, so consumers still receive a
     * list.
     */
    private fun Throwable.toErrorDataState(): DataState<List<JasperContent>, Throwable> {
        JasperLogger.instance.d(TAG, "Unable to fetch live related content items")
        return DataState.error(this, emptyList())
    }

    /**
     * Only Data states change; all other states pass through. With filtering on and either CAPI
     * source, items are kept only when they match a subscription. With filtering on and any other
     * source, items are kept only when isLocked equals false. With filtering off and a CAPI
     * source, every item is kept but isLocked is recomputed from subscriptions. Otherwise the
     * state is returned unchanged.
     */
    private fun DataState<List<JasperContentPlaybackContext>, Throwable>.filterContent(
        shouldFilterLockedContent: Boolean,
    ): DataState<List<JasperContentPlaybackContext>, Throwable> {
        return if (this is DataState.Data) {
            if (shouldFilterLockedContent) {
                copy(
                    value.filter {
                        if (listOf(JasperApiDataSource.CAPI, JasperApiDataSource.CAPI_WITH_FLEXMON_SECURITY).contains(configurationProvider.backendConfiguration.apiDataSource)) {
                            it.hasMatchingSubscription()
                        } else {
                            it.isLocked == false
                        }
                    },
                )
            } else if (listOf(JasperApiDataSource.CAPI, JasperApiDataSource.CAPI_WITH_FLEXMON_SECURITY).contains(configurationProvider.backendConfiguration.apiDataSource)) {
                copy(
                    value.map {
                        it.copy(isLocked = !it.hasMatchingSubscription())
                    },
                )
            } else {
                this
            }
        } else {
            this
        }
    }

    /**
     * True when some authentication resource code equals some user subscription, ignoring case;
     * for example, code "abc" matches subscription "ABC". An empty list on either side gives
     * false, so under a CAPI source an item with no resource codes counts as locked.
     */
    private fun JasperContentPlaybackContext.hasMatchingSubscription(): Boolean {
        return authenticationResourceCodes.isNotEmpty() && userSubscriptions.isNotEmpty() && authenticationResourceCodes.any { code ->
            userSubscriptions.any { it.equals(code, ignoreCase = true) }
        }
    }

    /**
     * A present value is cast to JasperLiveSchedule and applied to the metadata. An empty optional
     * yields the content without a schedule.
     */
    private fun JasperOptional<*>.createContentWithSchedule(contentMetadata: JasperContentMetadata) =
        if (value != null) {
            JasperContent(contentMetadata.withSchedule(value as JasperLiveSchedule))
        } else {
            JasperContent(contentMetadata)
        }

    companion object {
        private const val TAG = "LiveRelatedContentUseCaseImpl"
    }
}
