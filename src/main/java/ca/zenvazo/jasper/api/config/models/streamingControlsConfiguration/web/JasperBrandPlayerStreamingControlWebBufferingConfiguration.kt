package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

import kotlinx.serialization.Serializable

/**
 * Web buffering for one segment length.
 */
@Serializable
data class JasperBrandPlayerStreamingControlWebBufferingConfiguration(
    val playbackStallRecovery: JasperBrandPlayerStreamingControlWebBufferingPlaybackStallRecovery? = null,
)
