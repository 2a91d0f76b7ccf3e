package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * Advertising: the ad unit, the banner and pause ads, and the video ads.
 */
@Serializable
data class JasperBrandAdvertisingConfiguration(
    val adUnit: JasperBrandAdvertisingAdUnitConfiguration? = null,
    val bannerAd: JasperBrandAdvertisingBannerAdConfiguration? = null,
    val pauseAd: JasperBrandAdvertisingPauseAdConfiguration? = null,
    val videoAd: JasperBrandAdvertisingVideoAdConfiguration? = null,
) {
    companion object {
        /** Every field unset, so merging it changes nothing. */
        val DEFAULT = JasperBrandAdvertisingConfiguration()
    }
}

/**
 * Merges [other] over this configuration: each value [other] sets wins, a null keeps this one.
 */
fun JasperBrandAdvertisingConfiguration?.mergeWith(other: JasperBrandAdvertisingConfiguration): JasperBrandAdvertisingConfiguration {
    if (this == null) return other
    return JasperBrandAdvertisingConfiguration(
        adUnit = other.adUnit?.let { adUnit?.mergeWith(it) ?: it } ?: adUnit,
        bannerAd = other.bannerAd?.let { bannerAd?.mergeWith(it) ?: it } ?: bannerAd,
        pauseAd = other.pauseAd?.let { pauseAd?.mergeWith(it) ?: it } ?: pauseAd,
        videoAd = other.videoAd?.let { videoAd?.mergeWith(it) ?: it } ?: videoAd,
    )
}
