@file:JvmName("JasperBrandPlayerStreamingWebPlaybackAbrAdvancedConfigurationKt")

package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

/**
 * Values set in [other] take precedence; unset ones fall back to this configuration.
 */
fun JasperBrandPlayerStreamingWebPlaybackAbrAdvancedConfiguration?.mergeWith(
    other: JasperBrandPlayerStreamingWebPlaybackAbrAdvancedConfiguration,
) = if (this == null) {
    // With no receiver, the argument itself is returned, not a copy.
    other
} else {
    // A null in other never clears a value set here.
    JasperBrandPlayerStreamingWebPlaybackAbrAdvancedConfiguration(
        other.minTotalBytes ?: this.minTotalBytes,
        other.minBytes ?: this.minBytes,
        other.fastHalfLife ?: this.fastHalfLife,
        other.slowHalfLife ?: this.slowHalfLife,
    )
}
