package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * How the IMA SDK loads and renders client-side video ads.
 */
@Serializable
data class JasperBrandAdvertisingVideoAdRenderingSettingsConfiguration(
    val vastLoadTimeoutInMilliseconds: Int? = null,
    val mediaLoadTimeoutInMilliseconds: Int? = null,
    val maximumBitrateInKbps: Int? = null,
)
