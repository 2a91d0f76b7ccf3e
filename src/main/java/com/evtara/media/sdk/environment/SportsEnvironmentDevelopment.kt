/*
 * Defines the development environment for one brand. UM settings are read through from the brand's
 * development UM environment on each access, while the service URLs and flags are fixed here. It
 * points at staging services and the STAGING player environment, and it uses a local configuration
 * with an empty configuration URL. Ads are off and app debug logs on, and unset flags keep the
 * interface defaults.
 */
package com.evtara.media.sdk.environment

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.um.environment.UmEnvironment
import com.evtara.media.um.environment.UmEnvironmentDev
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class SportsEnvironmentDevelopment(brand: Brand) : SportsEnvironment, UmEnvironment {
    // UM settings are taken from the development UM environment of the brand.
    private val umEnvironment = UmEnvironmentDev(brand.toUmBrand())
    override val bduResponseTarget get() = umEnvironment.bduResponseTarget
    override val bduUrn get() = umEnvironment.bduUrn
    override val environmentId = EnvironmentId.DEVELOPMENT
    override val recaptchaWildcardToken get() = umEnvironment.recaptchaWildcardToken
    override val refreshTokenTimeRemainingRatio get() = umEnvironment.refreshTokenTimeRemainingRatio
    override val umBaseUrl get() = umEnvironment.umBaseUrl
    override val capiBaseUrl = "https://capi.stage.content-provider.example/"
    override val webappsBaseUrl = "https://staging-webapps.content-provider.example/"
    override val dataCrunchBaseUrl = "https://stg.stats.sports.broadcaster.example/"
    override val nextGenSportsBaseUrl = "https://next-gen.stg.sports.broadcaster.example/v2/"
    override val configurationUrl = ""
    override val grandPoolConfigurationUrl = "https://s3.amazonaws.com/shared.qa.app-studio.example/broadcaster/grand_pool/staging/master/grandpool.json"
    override val videoPlayerEnvironment = VideoPlayerEnvironment.STAGING
    override val useLocalConfig = true
    override val iosAdobeAnalyticsFilenameSuffix = "-dev"
    override val showAds = false
    override val showAdUnits = false
    override val appDebugLogs: Boolean = true
    override val forceLiveEvent: Boolean = false
}
