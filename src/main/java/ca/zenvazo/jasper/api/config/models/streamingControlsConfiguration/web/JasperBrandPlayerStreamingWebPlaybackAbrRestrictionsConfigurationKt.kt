/*
 * Overlays one set of ABR restriction limits onto another. Each of the twelve min and max bounds
 * comes from other when non-null and from the receiver otherwise.
 */
@file:JvmName("JasperBrandPlayerStreamingWebPlaybackAbrRestrictionsConfigurationKt")

package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

/**
 * Values set in [other] take precedence; unset ones fall back to this configuration.
 */
fun JasperBrandPlayerStreamingWebPlaybackAbrRestrictionsConfiguration?.mergeWith(
    other: JasperBrandPlayerStreamingWebPlaybackAbrRestrictionsConfiguration,
) = if (this == null) {
    // A null receiver yields other itself rather than a new instance.
    other
} else {
    // Example: this.maxHeight is 1080, other.maxHeight is null and other.maxWidth is 1280. The
    // result then has maxHeight 1080 and maxWidth 1280.
    JasperBrandPlayerStreamingWebPlaybackAbrRestrictionsConfiguration(
        other.minWidth ?: this.minWidth,
        other.maxWidth ?: this.maxWidth,
        other.minHeight ?: this.minHeight,
        other.maxHeight ?: this.maxHeight,
        other.minPixels ?: this.minPixels,
        other.maxPixels ?: this.maxPixels,
        other.minFrameRate ?: this.minFrameRate,
        other.maxFrameRate ?: this.maxFrameRate,
        other.minBandwidth ?: this.minBandwidth,
        other.maxBandwidth ?: this.maxBandwidth,
        other.minChannelsCount ?: this.minChannelsCount,
        other.maxChannelsCount ?: this.maxChannelsCount,
    )
}
