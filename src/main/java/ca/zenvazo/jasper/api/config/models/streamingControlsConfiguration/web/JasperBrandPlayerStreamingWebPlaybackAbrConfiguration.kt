package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

import kotlinx.serialization.Serializable

/**
 * The adaptive bitrate settings of a web player.
 */
@Serializable
data class JasperBrandPlayerStreamingWebPlaybackAbrConfiguration(
    val enabled: Boolean? = null,
    val useNetworkInformation: Boolean? = null,
    val defaultBandwidthEstimate: Int? = null,
    val restrictions: JasperBrandPlayerStreamingWebPlaybackAbrRestrictionsConfiguration? = null,
    val switchInterval: Double? = null,
    val bandwidthUpgradeTarget: Double? = null,
    val bandwidthDowngradeTarget: Double? = null,
    val advanced: JasperBrandPlayerStreamingWebPlaybackAbrAdvancedConfiguration? = null,
    val restrictToElementSize: Boolean? = null,
    val restrictToScreenSize: Boolean? = null,
    val ignoreDevicePixelRatio: Boolean? = null,
    val clearBufferSwitch: Boolean? = null,
    val safeMarginSwitch: Double? = null,
    val cacheLoadThreshold: Int? = null,
    val minTimeToSwitch: Double? = null,
    val preferNetworkInformationBandwidth: Boolean? = null,
) {
    companion object {
        /** Every field unset, so merging it changes nothing. */
        val DEFAULT = JasperBrandPlayerStreamingWebPlaybackAbrConfiguration()
    }
}
