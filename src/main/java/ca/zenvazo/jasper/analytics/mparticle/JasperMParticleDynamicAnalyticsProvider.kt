package ca.zenvazo.jasper.analytics.mparticle

import ca.zenvazo.jasper.analytics.provider.AnalyticsPlayerTracksProvider
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Duration
import org.reactivestreams.Publisher

/**
 * Provides the dynamic analytics attributes for MParticle, which are used to generate attributes
 * for event tracking during playback.
 *
 * This class combines various sources of player data, such as playback progress, video tracks,
 * audio tracks, closed captions, and content metadata, into a single stream of data.
 * These combined attributes are then used to generate the analytics events for MParticle.
 *
 * @param analyticsPlayerTracksProvider Provides the currently selected player tracks for audio, video,
 *   and closed captioning.
 * @param currentTimestamp Publishes the current playback timestamp of the player.
 * @param selectedVideoTrack Publishes the currently selected video track of the player.
 * @param contentMetadata Publishes the metadata of the content being played.
 */
@Instrumented
class JasperMParticleDynamicAnalyticsProvider(
    analyticsPlayerTracksProvider: AnalyticsPlayerTracksProvider,
    currentTimestamp: Publisher<Duration>,
    selectedVideoTrack: Publisher<JasperPlayerTrack.Video>,
    contentMetadata: Publisher<JasperContentMetadata>
) {

    /**
     * Returns the combined dynamic attributes for MParticle, which includes data from various
     * player states such as timestamp, video track, metadata, and language preferences.
     */
    val dynamicAttributes: Publisher<JasperMParticleDynamicAnalyticsAttributes> = safeCombine(
        currentTimestamp,
        selectedVideoTrack,
        contentMetadata,
        analyticsPlayerTracksProvider.playbackLanguage,
        analyticsPlayerTracksProvider.descriptiveVideoActive,
        analyticsPlayerTracksProvider.closedCaptionLanguageCode
    ).map { (
                timestamp,
                video,
                metadata,
                playbackLanguage,
                descriptiveVideoActive,
                ccLanguage
            ) ->
        JasperMParticleDynamicAnalyticsAttributes(
            currentPlaybackLanguage = playbackLanguage,
            currentDescriptiveVideoActive = descriptiveVideoActive,
            currentClosedCaptionLanguage = ccLanguage.value,
            currentTimestamp = timestamp,
            selectedVideoTrack = video,
            contentMetadata = metadata
        )
    }
}
