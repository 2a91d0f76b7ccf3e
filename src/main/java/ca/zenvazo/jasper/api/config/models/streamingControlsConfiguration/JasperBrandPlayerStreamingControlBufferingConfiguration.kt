package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration

import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.android.JasperBrandPlayerStreamingControlAndroidBufferingConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.android.mergeWith
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.ios.JasperBrandPlayerStreamingControlTvosBufferingBySegmentLengthConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.ios.mergeWith
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web.JasperBrandPlayerStreamingControlWebBufferingBySegmentLengthConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web.JasperBrandPlayerStreamingControlWebBufferingConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web.mergeWith
import kotlinx.serialization.Serializable

/**
 * Buffering as configured: web and tvOS give one configuration per segment length.
 */
@Serializable
data class JasperBrandPlayerStreamingControlBufferingConfiguration(
    val enabled: Boolean? = null,
    val android: JasperBrandPlayerStreamingControlAndroidBufferingConfiguration? = null,
    val tvos: JasperBrandPlayerStreamingControlTvosBufferingBySegmentLengthConfiguration? = null,
    val web: JasperBrandPlayerStreamingControlWebBufferingBySegmentLengthConfiguration? = null,
)

fun JasperBrandPlayerStreamingControlBufferingConfiguration?.mergeWith(other: JasperBrandPlayerStreamingControlBufferingConfiguration): JasperBrandPlayerStreamingControlBufferingConfiguration {
    if (this == null) return other
    return JasperBrandPlayerStreamingControlBufferingConfiguration(
        enabled = other.enabled ?: enabled,
        android = other.android?.let { android.mergeWith(it) } ?: android,
        tvos = other.tvos?.let { tvos.mergeWith(it) } ?: tvos,
        web = other.web?.let { web.mergeWith(it) } ?: web,
    )
}

/**
 * Buffering for one playback: the web configuration is the one of the content's segment length
 * (its whole seconds, e.g. "6"), if any.
 */
data class JasperResolvedBrandPlayerStreamingControlBufferingConfiguration(
    val enabled: Boolean? = null,
    val android: JasperBrandPlayerStreamingControlAndroidBufferingConfiguration? = null,
    val web: JasperBrandPlayerStreamingControlWebBufferingConfiguration? = null,
)

fun JasperBrandPlayerStreamingControlBufferingConfiguration.resolve(segmentLengthInSecond: Float?): JasperResolvedBrandPlayerStreamingControlBufferingConfiguration =
    JasperResolvedBrandPlayerStreamingControlBufferingConfiguration(
        enabled = enabled,
        android = android,
        web = segmentLengthInSecond?.let { web?.bufferingConfigurationBySegmentLength?.get(it.toInt().toString()) },
    )

fun JasperResolvedBrandPlayerStreamingControlBufferingConfiguration?.mergeWith(other: JasperResolvedBrandPlayerStreamingControlBufferingConfiguration): JasperResolvedBrandPlayerStreamingControlBufferingConfiguration {
    if (this == null) return other
    return JasperResolvedBrandPlayerStreamingControlBufferingConfiguration(
        enabled = other.enabled ?: enabled,
        android = other.android?.let { android.mergeWith(it) } ?: android,
        web = other.web ?: web,
    )
}
