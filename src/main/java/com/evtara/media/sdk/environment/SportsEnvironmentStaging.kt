/*
 * Supplies the staging values of SportsEnvironment for one brand, forwarding UmEnvironment members
 * to UmEnvironmentDev. Its API base URLs, analytics suffix and player environment match QA's. Its
 * brand config URLs add a "staging" path segment to QA's paths. It doesn't override showAds or
 * showAdUnits, which QA does. Both brand switches run at construction, so brands other than TSN or
 * RDS throw IllegalArgumentException.
 */
package com.evtara.media.sdk.environment

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.um.environment.UmEnvironment
import com.evtara.media.um.environment.UmEnvironmentDev
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class SportsEnvironmentStaging(
    brand: Brand
): SportsEnvironment,
    UmEnvironment by UmEnvironmentDev(brand.toUmBrand()) {
    override val environmentId: EnvironmentId = EnvironmentId.STAGING
    override val capiBaseUrl: String = "https://capi.stage.media-platform.example/"
    override val webappsBaseUrl: String = "https://staging-webapps.media-platform.example/"
    override val dataCrunchBaseUrl: String = "https://stg.stats.sports.broadcaster.example/"
    override val nextGenSportsBaseUrl: String = "https://next-gen.stg.sports.broadcaster.example/v2/"
    /**
     * The path differs from QA's only by the "staging" segment before "release".
     */
    override val configurationUrl: String = when (brand) {
        Brands.TSN -> "https://s3.amazonaws.com/shared.qa.studio.example/broadcaster/config/staging/release/5.1.0/tsn/config.json"
        Brands.RDS -> "https://s3.amazonaws.com/shared.qa.studio.example/broadcaster/config/staging/release/5.1.0/rds/config.json"
        else -> throw IllegalArgumentException("Brand not supported")
    }
    override val grandPoolConfigurationUrl: String = when (brand) {
        // TSN gets an empty string; RDS gets the same grand pool URL as QA.
        Brands.TSN -> ""
        Brands.RDS -> "https://s3.amazonaws.com/shared.qa.studio.example/broadcaster/grand_pool/staging/master/grandpool.json"
        else -> throw IllegalArgumentException("Brand not supported")
    }
    override val useLocalConfig: Boolean = false
    override val videoPlayerEnvironment: VideoPlayerEnvironment = VideoPlayerEnvironment.STAGING
    override val iosAdobeAnalyticsFilenameSuffix: String = "-dev"
    /**
     * Staging keeps debug logs on and uses the "-dev" suffix, like QA.
     */
    override val appDebugLogs: Boolean = true
    override val forceLiveEvent: Boolean = false
}
