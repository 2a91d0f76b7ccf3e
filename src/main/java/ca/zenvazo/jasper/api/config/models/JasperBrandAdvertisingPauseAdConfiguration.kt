package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * The ad shown while the player is paused.
 */
@Serializable
data class JasperBrandAdvertisingPauseAdConfiguration(
    val isEnabled: Boolean? = null,
    val enabledForVOD: Boolean? = null,
    val enabledForLive: Boolean? = null,
    val hasClickThrough: Boolean? = null,
    val adUnitOverride: String? = null,
    val adUnit: String? = null,
    val publisherProvidedId: String? = null,
    val custParams: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val minimumWidthThreshold: Int? = null,
) {
    companion object {
        /** Every field unset, so merging it changes nothing. */
        val DEFAULT = JasperBrandAdvertisingPauseAdConfiguration()
    }
}

/**
 * Merges [other] over this configuration: each value [other] sets wins, a null keeps this one.
 */
fun JasperBrandAdvertisingPauseAdConfiguration?.mergeWith(other: JasperBrandAdvertisingPauseAdConfiguration): JasperBrandAdvertisingPauseAdConfiguration {
    if (this == null) return other
    return JasperBrandAdvertisingPauseAdConfiguration(
        isEnabled = other.isEnabled ?: isEnabled,
        enabledForVOD = other.enabledForVOD ?: enabledForVOD,
        enabledForLive = other.enabledForLive ?: enabledForLive,
        hasClickThrough = other.hasClickThrough ?: hasClickThrough,
        adUnitOverride = other.adUnitOverride ?: adUnitOverride,
        adUnit = other.adUnit ?: adUnit,
        publisherProvidedId = other.publisherProvidedId ?: publisherProvidedId,
        custParams = other.custParams ?: custParams,
        width = other.width ?: width,
        height = other.height ?: height,
        minimumWidthThreshold = other.minimumWidthThreshold ?: minimumWidthThreshold,
    )
}

fun JasperBrandAdvertisingPauseAdConfiguration?.isEnabledForVOD(): Boolean =
    this?.enabledForVOD ?: this?.isEnabled ?: false

fun JasperBrandAdvertisingPauseAdConfiguration?.isEnabledForLive(): Boolean =
    this?.enabledForLive ?: this?.isEnabled ?: false

/** The ad's width in dp, 300 where unset. */
val JasperBrandAdvertisingPauseAdConfiguration?.widthOrDefault: Int
    get() = this?.width ?: 300

/** The ad's height in dp, 250 where unset. */
val JasperBrandAdvertisingPauseAdConfiguration?.heightOrDefault: Int
    get() = this?.height ?: 250

/** The narrowest player that shows the pause ad: the ad's own width where unset. */
fun JasperBrandAdvertisingPauseAdConfiguration?.getMinimumWidthThresholdOrDefault(): Int =
    this?.minimumWidthThreshold ?: widthOrDefault
