package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * The banner ad shown over the player.
 */
@Serializable
data class JasperBrandAdvertisingBannerAdConfiguration(
    val isEnabled: Boolean? = null,
    val enabledForVOD: Boolean? = null,
    val enabledForLive: Boolean? = null,
    val skipIfIsPlayingUpdatedStream: Boolean? = null,
    val adUnitOverride: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val minimumWidthThreshold: Int? = null,
    val displayAfterPlaybackSeenInSeconds: Int? = null,
    val dismissAfterInSeconds: Int? = null,
) {
    companion object {
        /** Every field unset, so merging it changes nothing. */
        val DEFAULT = JasperBrandAdvertisingBannerAdConfiguration()
    }
}

/**
 * Merges [other] over this configuration: each value [other] sets wins, a null keeps this one.
 */
fun JasperBrandAdvertisingBannerAdConfiguration?.mergeWith(other: JasperBrandAdvertisingBannerAdConfiguration): JasperBrandAdvertisingBannerAdConfiguration {
    if (this == null) return other
    return JasperBrandAdvertisingBannerAdConfiguration(
        isEnabled = other.isEnabled ?: isEnabled,
        enabledForVOD = other.enabledForVOD ?: enabledForVOD,
        enabledForLive = other.enabledForLive ?: enabledForLive,
        skipIfIsPlayingUpdatedStream = other.skipIfIsPlayingUpdatedStream ?: skipIfIsPlayingUpdatedStream,
        adUnitOverride = other.adUnitOverride ?: adUnitOverride,
        width = other.width ?: width,
        height = other.height ?: height,
        minimumWidthThreshold = other.minimumWidthThreshold ?: minimumWidthThreshold,
        displayAfterPlaybackSeenInSeconds = other.displayAfterPlaybackSeenInSeconds ?: displayAfterPlaybackSeenInSeconds,
        dismissAfterInSeconds = other.dismissAfterInSeconds ?: dismissAfterInSeconds,
    )
}

fun JasperBrandAdvertisingBannerAdConfiguration?.isEnabledForVOD(): Boolean =
    this?.enabledForVOD ?: this?.isEnabled ?: false

fun JasperBrandAdvertisingBannerAdConfiguration?.isEnabledForLive(): Boolean =
    this?.enabledForLive ?: this?.isEnabled ?: false

/** The ad's width in dp, 300 where unset. */
val JasperBrandAdvertisingBannerAdConfiguration?.widthOrDefault: Int
    get() = this?.width ?: 300

/** The ad's height in dp, 250 where unset. */
val JasperBrandAdvertisingBannerAdConfiguration?.heightOrDefault: Int
    get() = this?.height ?: 250

/** The narrowest player that shows the banner: the ad's own width where unset. */
fun JasperBrandAdvertisingBannerAdConfiguration?.getMinimumWidthThresholdOrDefault(): Int =
    this?.minimumWidthThreshold ?: widthOrDefault

/** Seconds of playback seen before the banner shows: 10 where unset. */
fun JasperBrandAdvertisingBannerAdConfiguration?.getDisplayAfterPlaybackSeenInSecondsOrDefault(): Int =
    this?.displayAfterPlaybackSeenInSeconds ?: 10

/** Seconds the banner stays before it is dismissed: 30 where unset. */
fun JasperBrandAdvertisingBannerAdConfiguration?.getDismissAfterInSecondsOrDefault(): Int =
    this?.dismissAfterInSeconds ?: 30
