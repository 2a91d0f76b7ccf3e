package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * The Index Exchange (ix_) ad tag of client-side video ads, and the ad server values it carries.
 */
@Serializable
data class JasperBrandAdvertisingVideoAdIndexExchangeConfiguration(
    val adServerUrl: String? = null,
    val indexSiteId: String? = null,
    val implementation: String? = null,
    val url: String? = null,
    val descriptionUrl: String? = null,
    val cmsId: String? = null,
    val size: JasperLanguageSpecificConfiguration? = null,
    val isOnAdManagerSchema: Boolean? = null,
    val adOutputFormat: String? = null,
    val hasDelayedImpressions: Boolean? = null,
    val companionSizes: String? = null,
    val whyThisAd: Boolean? = null,
    val forceVideoPlayAutomatic: String? = null,
    val deviceId: String? = null,
    val deviceType: String? = null,
    val limitAdTracking: Boolean? = null,
    val indexOptimizedPodEnabled: Boolean? = null,
    val commonAttributes: JasperBrandAdvertisingVideoAdIndexExchangeCommonAttributes? = null,
    val commonAttributesOptimizedDurations: List<Int>? = null,
) {
    companion object {
        /** The ad sizes asked for when the configuration names none. */
        val INDEX_EXCHANGE_SIZE_CONFIGURATION_DEFAULT = JasperLanguageSpecificConfiguration(
            english = "640x480",
            french = "640x480",
        )
    }
}
