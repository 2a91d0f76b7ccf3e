/*
 * Declares the factory that builds the player's use cases. Several creators take other use cases
 * as arguments, so those must be created first. The content playback context use case feeds
 * metadata, up-next and related-content creation. The schedule use case feeds live related content
 * and preview creation. Watch preferences feed metadata creation.
 */
package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.api.papi.usecase.WatchNextUseCase
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
interface UseCaseFactory {
    fun createWatchPreferencesUseCase(): WatchPreferencesUseCase
    fun createScheduleUseCase(): ScheduleUseCase
    fun createSeriesUseCase(): SeriesUseCase
    /**
     * Also takes a data privacy configuration stream alongside the two use cases.
     */
    fun createMetadataUseCase(
        contentUseCase: JasperContentPlaybackContextUseCase,
        watchPreferencesUseCase: WatchPreferencesUseCase,
        dataPrivacyPublisher: Publisher<JasperDataPrivacyConfiguration>
    ): MetadataUseCase

    fun createUpNextUseCase(contentUseCase: JasperContentPlaybackContextUseCase): UpNextUseCase
    fun createWatchNextUseCase(): WatchNextUseCase
    fun createContentUseCase(): JasperContentPlaybackContextUseCase
    /**
     * onBookmark receives a content id and an Int resume time, and a CancellableManager is passed
     * along with it.
     */
    fun createBookmarkUseCase(
        onBookmark: (contentId: String, resumeTime: Int) -> Unit,
        cancellableManager: CancellableManager
    ): BookmarkUseCase

    fun createBlackoutUseCase(): BlackoutUseCase
    fun createConcurrencyUseCase(): ConcurrencyUseCase
    fun createTrickPlayUseCase(): TrickPlayUseCase
    fun createHeartbeatUseCase(): HeartbeatUseCase
    fun createLiveRelatedContentUseCase(
        scheduleUseCase: ScheduleUseCase,
        authenticationUseCase: JasperAuthenticationUseCase
    ): LiveRelatedContentUseCase

    fun createRelatedContentUseCase(contentUseCase: JasperContentPlaybackContextUseCase): RelatedContentUseCase
    fun createPreviewPlayerUseCase(scheduleUseCase: ScheduleUseCase): PreviewPlayerUseCase
}
