/*
 * Supplies the production values of SportsEnvironment for one brand, with every UmEnvironment
 * member forwarded to a UmEnvironmentProduction built from brand.toUmBrand(). All values are fixed
 * when the object is constructed. The brand switches run in the constructor, so any brand other
 * than TSN or RDS makes construction throw IllegalArgumentException.
 */
package com.evtara.media.sdk.environment

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.um.environment.UmEnvironment
import com.evtara.media.um.environment.UmEnvironmentProduction
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class SportsEnvironmentProduction(
    brand: Brand
): SportsEnvironment, UmEnvironment by UmEnvironmentProduction(brand.toUmBrand()) {
    override val environmentId: EnvironmentId = EnvironmentId.PRODUCTION
    override val capiBaseUrl: String = "https://capi.media-platform.example/"
    override val dataCrunchBaseUrl: String = "https://stats.sports.broadcaster.example/"
    override val nextGenSportsBaseUrl: String = "https://next-gen.sports.broadcaster.example/v2/"
    override val webappsBaseUrl: String = "https://webapps.media-platform.example/"
    /**
     * Evaluated during construction; an unsupported brand throws here, before
     * grandPoolConfigurationUrl is reached.
     */
    override val configurationUrl: String = when (brand) {
        Brands.TSN -> "https://apps-configs.sports.broadcaster.example/sports/config/release/5.1.0/tsn/config.json"
        Brands.RDS -> "https://apps-configs.sports.broadcaster.example/sports/config/release/5.1.0/rds/config.json"
        else -> throw IllegalArgumentException("Brand not supported")
    }
    override val grandPoolConfigurationUrl: String = when (brand) {
        // Only RDS gets a grand pool URL; TSN gets an empty string.
        Brands.TSN -> ""
        Brands.RDS -> "https://apps-configs.sports.broadcaster.example/apps/grandpool/grandpool.json"
        else -> throw IllegalArgumentException("Brand not supported")
    }
    /**
     * Production turns off local config, debug logs and forced live events.
     */
    override val useLocalConfig: Boolean = false
    override val videoPlayerEnvironment: VideoPlayerEnvironment = VideoPlayerEnvironment.PRODUCTION
    /**
     * Production uses "-prod", while QA and Staging use "-dev".
     */
    override val iosAdobeAnalyticsFilenameSuffix: String = "-prod"
    override val appDebugLogs: Boolean = false
    override val forceLiveEvent: Boolean = false
}
