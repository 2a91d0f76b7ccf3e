package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.android

import kotlinx.serialization.Serializable

@Serializable
data class JasperBrandPlayerStreamingControlAndroidErrorStrategyConfiguration(
    val minimumLoadableRetryCount: Int? = null,
    val retryDelayInMilliseconds: Int? = null,
    val connectionTimeoutInMilliseconds: Int? = null,
    val readTimeoutInMilliseconds: Int? = null,
)

fun JasperBrandPlayerStreamingControlAndroidErrorStrategyConfiguration?.mergeWith(other: JasperBrandPlayerStreamingControlAndroidErrorStrategyConfiguration): JasperBrandPlayerStreamingControlAndroidErrorStrategyConfiguration {
    if (this == null) return other
    return JasperBrandPlayerStreamingControlAndroidErrorStrategyConfiguration(
        minimumLoadableRetryCount = other.minimumLoadableRetryCount ?: minimumLoadableRetryCount,
        retryDelayInMilliseconds = other.retryDelayInMilliseconds ?: retryDelayInMilliseconds,
        connectionTimeoutInMilliseconds = other.connectionTimeoutInMilliseconds ?: connectionTimeoutInMilliseconds,
        readTimeoutInMilliseconds = other.readTimeoutInMilliseconds ?: readTimeoutInMilliseconds,
    )
}
