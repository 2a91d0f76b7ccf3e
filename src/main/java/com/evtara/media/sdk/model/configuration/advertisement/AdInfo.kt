/*
 * Describes ad configuration as one sealed type with two variants: a plain ad and a section that
 * also carries interstitial settings.
 */
package com.evtara.media.sdk.model.configuration.advertisement

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

// The base properties are not serialized; each subclass serializes its own overrides.
@Serializable
sealed class AdInfo(
    @Transient open val tag: String? = null,
    @Transient open val disableWebTracking: Boolean = false
) : java.io.Serializable {

    /**
     * Holds only the shared tag and web-tracking flag.
     */
    @Serializable
    data class Ad(
        override val tag: String? = null,
        override val disableWebTracking: Boolean = false
    ) : AdInfo(tag, disableWebTracking)

    /**
     * Interstitials are on by default and stay on unless the data sets showInterstitialAds to
     * false.
     */
    @Serializable
    data class Section(
        override val tag: String? = null,
        override val disableWebTracking: Boolean = false,
        val showInterstitialAds: Boolean = true,
        val interstitialTag: String? = null
    ) : AdInfo(tag, disableWebTracking)
}
