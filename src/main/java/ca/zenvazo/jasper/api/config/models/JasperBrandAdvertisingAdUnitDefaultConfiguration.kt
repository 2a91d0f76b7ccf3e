package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * The ad units used without a hierarchy, by kind of content and device, and the ad zone.
 */
@Serializable
data class JasperBrandAdvertisingAdUnitDefaultConfiguration(
    val adUnitForVOD: String? = null,
    val adUnitPhoneForVOD: String? = null,
    val adUnitTabletForVOD: String? = null,
    val adUnitForLive: String? = null,
    val adUnitPhoneForLive: String? = null,
    val adUnitTabletForLive: String? = null,
    val adZone: JasperAdZoneConfiguration? = null,
    val useCustomParameters: Boolean? = null,
    val adTarget: String? = null,
    val attributes: JasperBrandAdvertisingAdUnitHierarchyConfiguration.Attributes? = null,
)
