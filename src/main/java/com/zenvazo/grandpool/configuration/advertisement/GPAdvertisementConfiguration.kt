package com.zenvazo.grandpool.configuration.advertisement

import com.zenvazo.grandpool.configuration.GPPlatformFormFactorConfiguration
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * Represents the top-level configuration for various advertisement services within the app.
 *
 * This data class aggregates configurations for different ad networks (AdMob, Amazon, Magnite),
 * ad placement strategies, and available ad sizes.
 *
 * @property adMob Configuration for Google AdMob ads.
 *                 Structured according to platform and form factor.
 * @property amazonWrapper Configuration for Amazon wrapper ads.
 *                       Structured according to platform and form factor.
 * @property magnite Configuration for Magnite prebid ads.
 *                 Structured according to platform and form factor.
 * @property appAdPlacements A nested map defining ad placements within the application.
 *                           Both map levels are keyed by strings, and the inner values are
 *                           [GPAdPlacementConfiguration] entries.
 * @property adSizes Defines ad sizes available in the application, categorized by platform and form factor.
 *                   The key of the map is a name for the ad size, and the value is a [GPAdSize].
 * @see GPPlatformFormFactorConfiguration
 * @see GPAdMobAdvertisement
 * @see GPAmazonWrapperAdvertisement
 * @see GPMagnitePrebidAdvertisement
 * @see GPAdPlacementConfiguration
 * @see GPAdSize
 */
@Serializable
@Instrumented
data class GPAdvertisementConfiguration(
    val adMob: GPPlatformFormFactorConfiguration<GPAdMobAdvertisement>,
    val amazonWrapper: GPPlatformFormFactorConfiguration<GPAmazonWrapperAdvertisement>,
    val magnite: GPPlatformFormFactorConfiguration<GPMagnitePrebidAdvertisement>,
    val appAdPlacements: Map<String, Map<String, GPAdPlacementConfiguration>>,
    val adSizes: GPPlatformFormFactorConfiguration<Map<String, GPAdSize>>
)
