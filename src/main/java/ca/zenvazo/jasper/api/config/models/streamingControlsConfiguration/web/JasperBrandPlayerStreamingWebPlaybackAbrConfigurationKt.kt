/*
 * Overlays one web ABR configuration onto another, field by field, so an override layer can sit on
 * a base layer. Flat fields take the value from other when it is non-null and otherwise keep the
 * receiver's value. The restrictions and advanced blocks go through their own mergeWith
 * extensions. A partly filled nested block in other therefore replaces only the keys it sets.
 */
@file:JvmName("JasperBrandPlayerStreamingWebPlaybackAbrConfigurationKt")

package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

/**
 * Values set in [other] take precedence; unset ones fall back to this configuration.
 * Nested configurations are merged recursively.
 */
fun JasperBrandPlayerStreamingWebPlaybackAbrConfiguration?.mergeWith(
    other: JasperBrandPlayerStreamingWebPlaybackAbrConfiguration,
) = if (this == null) {
    // A null receiver returns other itself, without merging its nested blocks onto DEFAULT.
    other
} else {
    // Arguments are positional, so they must follow the constructor's parameter order. For
    // example, enabled stays true when this.enabled is true and other.enabled is null.
    JasperBrandPlayerStreamingWebPlaybackAbrConfiguration(
        other.enabled ?: this.enabled,
        other.useNetworkInformation ?: this.useNetworkInformation,
        other.defaultBandwidthEstimate ?: this.defaultBandwidthEstimate,
        other.restrictions?.let {
            // If only other has restrictions, they are merged onto DEFAULT. If other has none, the
            // receiver's block is kept unchanged.
            this.restrictions?.mergeWith(it) ?: JasperBrandPlayerStreamingWebPlaybackAbrRestrictionsConfiguration.DEFAULT.mergeWith(it)
        } ?: this.restrictions,
        other.switchInterval ?: this.switchInterval,
        other.bandwidthUpgradeTarget ?: this.bandwidthUpgradeTarget,
        other.bandwidthDowngradeTarget ?: this.bandwidthDowngradeTarget,
        other.advanced?.let {
            // The advanced block follows the same rule. DEFAULT is all null, so merging onto it
            // copies other's values.
            this.advanced?.mergeWith(it) ?: JasperBrandPlayerStreamingWebPlaybackAbrAdvancedConfiguration.DEFAULT.mergeWith(it)
        } ?: this.advanced,
        other.restrictToElementSize ?: this.restrictToElementSize,
        other.restrictToScreenSize ?: this.restrictToScreenSize,
        other.ignoreDevicePixelRatio ?: this.ignoreDevicePixelRatio,
        other.clearBufferSwitch ?: this.clearBufferSwitch,
        other.safeMarginSwitch ?: this.safeMarginSwitch,
        other.cacheLoadThreshold ?: this.cacheLoadThreshold,
        other.minTimeToSwitch ?: this.minTimeToSwitch,
        other.preferNetworkInformationBandwidth ?: this.preferNetworkInformationBandwidth,
    )
}
