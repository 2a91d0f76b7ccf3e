package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration

import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.android.JasperBrandPlayerStreamingControlAndroidErrorStrategyConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.android.mergeWith
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.ios.JasperBrandPlayerStreamingControlIosErrorStrategyConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.ios.mergeWith
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web.JasperBrandPlayerStreamingControlWebErrorStrategyConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web.mergeWith
import kotlinx.serialization.Serializable

/**
 * How the player retries failed loads, per platform; applied only when [enabled] is true.
 */
@Serializable
data class JasperBrandPlayerStreamingControlErrorStrategyConfiguration(
    val enabled: Boolean? = null,
    val android: JasperBrandPlayerStreamingControlAndroidErrorStrategyConfiguration? = null,
    val ios: JasperBrandPlayerStreamingControlIosErrorStrategyConfiguration? = null,
    val web: JasperBrandPlayerStreamingControlWebErrorStrategyConfiguration? = null,
)

fun JasperBrandPlayerStreamingControlErrorStrategyConfiguration?.mergeWith(other: JasperBrandPlayerStreamingControlErrorStrategyConfiguration): JasperBrandPlayerStreamingControlErrorStrategyConfiguration {
    if (this == null) return other
    return JasperBrandPlayerStreamingControlErrorStrategyConfiguration(
        enabled = other.enabled ?: enabled,
        android = other.android?.let { android.mergeWith(it) } ?: android,
        ios = other.ios?.let { ios.mergeWith(it) } ?: ios,
        web = other.web?.let { web.mergeWith(it) } ?: web,
    )
}
