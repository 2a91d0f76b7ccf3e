/*
 * Combines two web playback media source configurations, taking each of the three fields from the
 * override when it is non-null and from the receiver otherwise.
 */
@file:JvmName("JasperBrandPlayerStreamingWebPlaybackMediaSourceConfigurationKt")

package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

// Values set in [other] take precedence; a null receiver yields [other] itself.
internal fun JasperBrandPlayerStreamingWebPlaybackMediaSourceConfiguration?.mergeWith(
    other: JasperBrandPlayerStreamingWebPlaybackMediaSourceConfiguration
): JasperBrandPlayerStreamingWebPlaybackMediaSourceConfiguration = this?.let {
    // The arguments are positional and must match the constructor order. An all-null override such
    // as DEFAULT gives a new instance with the receiver's values.
    JasperBrandPlayerStreamingWebPlaybackMediaSourceConfiguration(
        other.codecSwitchingStrategy ?: it.codecSwitchingStrategy,
        other.forceTransmux ?: it.forceTransmux,
        other.insertFakeEncryptionInInit ?: it.insertFakeEncryptionInInit
    )
} ?: other
