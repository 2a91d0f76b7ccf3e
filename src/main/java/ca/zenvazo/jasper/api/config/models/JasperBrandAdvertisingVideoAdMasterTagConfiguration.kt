package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * The master ad tag of client-side video ads, and the ad server values it carries.
 */
@Serializable
data class JasperBrandAdvertisingVideoAdMasterTagConfiguration(
    val iu: String? = null,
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
    val placement: String? = null,
    val applicationId: String? = null,
    val applicationName: String? = null,
) {
    companion object {
        /** The ad sizes asked for when the configuration names none. */
        val MASTER_TAG_SIZE_CONFIGURATION_DEFAULT = JasperLanguageSpecificConfiguration(
            english = "640x480",
            french = "640x480",
        )
    }
}
