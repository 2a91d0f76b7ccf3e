package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.android

import kotlinx.serialization.Serializable

@Serializable
data class JasperBrandPlayerStreamingAndroidPlaybackConfiguration(
    val abr: JasperBrandPlayerStreamingAndroidPlaybackAbrConfiguration? = null,
    val tunneling: JasperBrandPlayerStreamingAndroidPlaybackTunnelingConfiguration? = null,
)

/** The bandwidth estimate (bits per second) to start from. */
@Serializable
data class JasperBrandPlayerStreamingAndroidPlaybackAbrConfiguration(
    val enabled: Boolean? = null,
    val defaultBandwidthEstimate: Long? = null,
)

/** Tunneled playback, except on the listed device models. */
@Serializable
data class JasperBrandPlayerStreamingAndroidPlaybackTunnelingConfiguration(
    val enabled: Boolean? = null,
    val excludedDevices: List<String>? = null,
)

fun JasperBrandPlayerStreamingAndroidPlaybackConfiguration?.mergeWith(other: JasperBrandPlayerStreamingAndroidPlaybackConfiguration): JasperBrandPlayerStreamingAndroidPlaybackConfiguration {
    if (this == null) return other
    return JasperBrandPlayerStreamingAndroidPlaybackConfiguration(
        abr = other.abr?.let { abr ->
            JasperBrandPlayerStreamingAndroidPlaybackAbrConfiguration(
                enabled = abr.enabled ?: this.abr?.enabled,
                defaultBandwidthEstimate = abr.defaultBandwidthEstimate ?: this.abr?.defaultBandwidthEstimate,
            )
        } ?: abr,
        tunneling = other.tunneling?.let { tunneling ->
            JasperBrandPlayerStreamingAndroidPlaybackTunnelingConfiguration(
                enabled = tunneling.enabled ?: this.tunneling?.enabled,
                excludedDevices = tunneling.excludedDevices ?: this.tunneling?.excludedDevices,
            )
        } ?: tunneling,
    )
}
