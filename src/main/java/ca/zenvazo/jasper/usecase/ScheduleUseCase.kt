/*
 * Declares two ways to resolve a live schedule. One is driven by wall-clock time from brand,
 * channel and content identifiers. The other is driven by a stream of content metadata and a
 * stream of live dates. Both take the brand's live schedule configuration and a playback language.
 */
package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerLiveScheduleConfiguration
import ca.zenvazo.jasper.api.model.JasperLiveSchedule
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.Instant

import org.reactivestreams.Publisher

@Instrumented
interface ScheduleUseCase {
    /**
     * The results are JasperOptional, so the stream can carry no schedule as well as one.
     */
    fun scheduleBasedOnRealTime(
        brandChannel: String,
        destinationCode: String,
        channelCode: String?,
        contentId: String,
        liveScheduleConfiguration: JasperBrandPlayerLiveScheduleConfiguration,
        playbackLanguage: String
    ): Publisher<JasperOptional<JasperLiveSchedule>>

    /**
     * Unlike the real-time variant, this wraps the optional schedule in DataState, so a Throwable
     * error can travel in the same stream.
     */
    fun scheduleBasedOnPlaybackPosition(
        destinationCode: String,
        contentMetadataDataState: Publisher<DataState<JasperContentMetadata, Throwable>>,
        liveScheduleConfiguration: JasperBrandPlayerLiveScheduleConfiguration,
        liveDate: Publisher<Instant>,
        playbackLanguage: String
    ): Publisher<DataState<JasperOptional<JasperLiveSchedule>, Throwable>>
}
