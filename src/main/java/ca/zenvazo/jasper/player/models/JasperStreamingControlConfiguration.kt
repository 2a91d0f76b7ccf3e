/*
 * Holds four optional streaming-control sections, and builds them for one playback from a brand
 * configuration and a default one. Each brand section is merged onto the matching default section.
 * When the brand lacks a section, the default's section is used unchanged. The base section
 * ignores both configurations and is one of two fixed web presets.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.JasperBrandPlayerStreamingControlBaseConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.JasperBrandPlayerStreamingControlConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.JasperBrandPlayerStreamingControlErrorStrategyConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.JasperBrandPlayerStreamingPlaybackConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.JasperResolvedBrandPlayerStreamingControlBufferingConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.mergeWith
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.resolve
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web.JasperBrandPlayerStreamingControlWebBaseConfiguration
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Every section defaults to null, so an instance built with no arguments has no sections set.
 */
@JasperInternalAPI
@Instrumented
data class JasperStreamingControlConfiguration(
    val errorStrategyConfiguration: JasperBrandPlayerStreamingControlErrorStrategyConfiguration? = null,
    val bufferingConfiguration: JasperResolvedBrandPlayerStreamingControlBufferingConfiguration? = null,
    val playbackConfiguration: JasperBrandPlayerStreamingPlaybackConfiguration? = null,
    val baseConfiguration: JasperBrandPlayerStreamingControlBaseConfiguration? = null
)

/**
 * The configuration of one playback: the live or VOD sections of the brand's, each merged over the
 * player's default, the buffering of the content's segment length, and the audio channels the
 * session's surround sound asks for.
 */
fun JasperBrandPlayerStreamingControlConfiguration.toStreamingControlConfiguration(
    isLive: Boolean,
    isSurroundSoundActive: Boolean,
    comingFrom: JasperPlaybackSessionContextComingFrom,
    defaultStreamingControlConfiguration: JasperStreamingControlConfiguration,
    metadata: ManifestContentMetadata,
): JasperStreamingControlConfiguration {
    /**
     * isLive picks the live section or the VOD section, and the next line makes the same choice
     * for buffering.
     */
    val errorStrategy = if (isLive) liveErrorStrategyConfiguration else vodErrorStrategyConfiguration
    /**
     * resolve runs only when the brand has a buffering section for this mode, taking the segment
     * length from the manifest metadata; otherwise buffering stays null.
     */
    val buffering = (if (isLive) liveBufferingConfiguration else vodBufferingConfiguration)
        ?.resolve(metadata.segmentLengthInSecond)
    val default = defaultStreamingControlConfiguration
    /**
     * In each merge the default's section is the receiver of mergeWith and the brand's section is
     * the argument, so swapping them changes which side is merged onto which.
     */
    return JasperStreamingControlConfiguration(
        errorStrategyConfiguration = errorStrategy?.let { default.errorStrategyConfiguration.mergeWith(it) }
            ?: default.errorStrategyConfiguration,
        bufferingConfiguration = buffering?.let { default.bufferingConfiguration.mergeWith(it) }
            ?: default.bufferingConfiguration,
        playbackConfiguration = playbackConfiguration?.let { default.playbackConfiguration.mergeWith(it) }
            ?: default.playbackConfiguration,
        baseConfiguration = JasperBrandPlayerStreamingControlBaseConfiguration(
            web = if (isSurroundSoundActive) JasperBrandPlayerStreamingControlWebBaseConfiguration.SURROUND_SOUND_DEFAULT
            else JasperBrandPlayerStreamingControlWebBaseConfiguration.STEREO_DEFAULT
        )
    )
}
