package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * Server-side ad insertion (SSAI) of video ads, and the ad-server values its requests carry.
 */
@Serializable
data class JasperBrandAdvertisingVideoAdSSAIConfiguration(
    val isEnabled: Boolean? = null,
    val enabledForVOD: Boolean? = null,
    val enabledForLive: Boolean? = null,
    val playerProfile: String? = null,
    val csid: String? = null,
    val csidBrand: String? = null,
    val csidDestination: String? = null,
    val csidAdCallStreamType: String? = null,
    val persistentUserID: String? = null,
    val limitAdTrackingEnabled: Boolean? = null,
    val appTrackingAuthorizationStatus: Int? = null,
    val continuousPlayEnabled: Boolean? = null,
    val deviceId: String? = null,
) {
    companion object {
        /** Every field unset, so merging it changes nothing. */
        val DEFAULT = JasperBrandAdvertisingVideoAdSSAIConfiguration()
    }
}

/**
 * Merges [other] over this configuration: each value [other] sets wins, a null keeps this one.
 */
fun JasperBrandAdvertisingVideoAdSSAIConfiguration?.mergeWith(other: JasperBrandAdvertisingVideoAdSSAIConfiguration): JasperBrandAdvertisingVideoAdSSAIConfiguration {
    if (this == null) return other
    return JasperBrandAdvertisingVideoAdSSAIConfiguration(
        isEnabled = other.isEnabled ?: isEnabled,
        enabledForVOD = other.enabledForVOD ?: enabledForVOD,
        enabledForLive = other.enabledForLive ?: enabledForLive,
        playerProfile = other.playerProfile ?: playerProfile,
        csid = other.csid ?: csid,
        csidBrand = other.csidBrand ?: csidBrand,
        csidDestination = other.csidDestination ?: csidDestination,
        csidAdCallStreamType = other.csidAdCallStreamType ?: csidAdCallStreamType,
        persistentUserID = other.persistentUserID ?: persistentUserID,
        limitAdTrackingEnabled = other.limitAdTrackingEnabled ?: limitAdTrackingEnabled,
        appTrackingAuthorizationStatus = other.appTrackingAuthorizationStatus ?: appTrackingAuthorizationStatus,
        continuousPlayEnabled = other.continuousPlayEnabled ?: continuousPlayEnabled,
        deviceId = other.deviceId ?: deviceId,
    )
}

/** Unset counts as disabled. */
@JvmName("isEnabledOrDefault")
fun JasperBrandAdvertisingVideoAdSSAIConfiguration?.isEnabled(): Boolean =
    this?.isEnabled ?: (this?.enabledForVOD == true || this?.enabledForLive == true)

/** The same, in the property form most callers use on the nullable section. */
val JasperBrandAdvertisingVideoAdSSAIConfiguration?.isEnabled: Boolean
    get() = isEnabled()

fun JasperBrandAdvertisingVideoAdSSAIConfiguration?.isEnabledForVOD(): Boolean =
    this?.enabledForVOD ?: this?.isEnabled ?: false

fun JasperBrandAdvertisingVideoAdSSAIConfiguration?.isEnabledForLive(): Boolean =
    this?.enabledForLive ?: this?.isEnabled ?: false
