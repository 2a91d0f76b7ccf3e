/*
 * Supplies the QA values of SportsEnvironment for one brand, forwarding UmEnvironment members to
 * UmEnvironmentDev, the same delegate Staging uses. The API base URLs and the RDS grand pool URL
 * match Staging's. The brand config URLs omit Staging's "staging" path segment. Unlike the other
 * environments, QA also overrides showAds and showAdUnits. Brands other than TSN or RDS make the
 * constructor throw IllegalArgumentException.
 */
package com.evtara.media.sdk.environment

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.um.environment.UmEnvironment
import com.evtara.media.um.environment.UmEnvironmentDev
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class SportsEnvironmentQA(
    brand: Brand
): SportsEnvironment,
    UmEnvironment by UmEnvironmentDev(brand.toUmBrand()) {
    override val environmentId: EnvironmentId = EnvironmentId.QA
    override val capiBaseUrl: String = "https://capi.stage.media-platform.example/"
    override val webappsBaseUrl: String = "https://staging-webapps.media-platform.example/"
    override val dataCrunchBaseUrl: String = "https://stg.stats.sports.broadcaster.example/"
    override val nextGenSportsBaseUrl: String = "https://next-gen.stg.sports.broadcaster.example/v2/"
    /**
     * QA has no player environment of its own, so it uses STAGING.
     */
    override val videoPlayerEnvironment: VideoPlayerEnvironment = VideoPlayerEnvironment.STAGING
    /**
     * Evaluated in the constructor, so an unsupported brand fails construction here.
     */
    override val configurationUrl: String = when (brand) {
        Brands.TSN -> "https://s3.amazonaws.com/shared.qa.studio.example/broadcaster/config/release/5.1.0/tsn/config.json"
        Brands.RDS -> "https://s3.amazonaws.com/shared.qa.studio.example/broadcaster/config/release/5.1.0/rds/config.json"
        else -> throw IllegalArgumentException("Brand not supported")
    }
    override val grandPoolConfigurationUrl: String = when (brand) {
        Brands.TSN -> ""
        // Same URL as Staging's grand pool configuration.
        Brands.RDS -> "https://s3.amazonaws.com/shared.qa.studio.example/broadcaster/grand_pool/staging/master/grandpool.json"
        else -> throw IllegalArgumentException("Brand not supported")
    }
    override val useLocalConfig: Boolean = false
    override val iosAdobeAnalyticsFilenameSuffix: String = "-dev"
    /**
     * Debug logs stay on in QA.
     */
    override val appDebugLogs: Boolean = true
    override val forceLiveEvent: Boolean = false
    /**
     * These two ad flags are set only here; Production and Staging don't override them.
     */
    override val showAds: Boolean = false
    override val showAdUnits: Boolean = false
}
