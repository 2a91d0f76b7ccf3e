/*
 * Holds optional ad settings: adMob is null unless given, and additional ad unit components stay
 * off by default.
 */
package com.evtara.media.articles.configuration

data class AcAdvertisementConfiguration(
    val adMob: AcAdMobAdvertisement? = null
) {
    data class AcAdMobAdvertisement(
        val iu: String? = null,
        val supportAdditionalAdUnitComponents: Boolean = false
    )
}
