package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration

import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.android.JasperBrandPlayerStreamingAndroidPlaybackConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.android.mergeWith
import kotlinx.serialization.Serializable

/**
 * Playback settings (bandwidth estimation, tunneling) per platform.
 */
@Serializable
data class JasperBrandPlayerStreamingPlaybackConfiguration(
    val android: JasperBrandPlayerStreamingAndroidPlaybackConfiguration? = null,
)

fun JasperBrandPlayerStreamingPlaybackConfiguration?.mergeWith(other: JasperBrandPlayerStreamingPlaybackConfiguration): JasperBrandPlayerStreamingPlaybackConfiguration {
    if (this == null) return other
    return JasperBrandPlayerStreamingPlaybackConfiguration(
        android = other.android?.let { android.mergeWith(it) } ?: android,
    )
}
