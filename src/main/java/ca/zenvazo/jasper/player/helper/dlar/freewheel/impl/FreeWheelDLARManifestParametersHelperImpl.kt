/*
 * Builds the FreeWheel DLAR manifest query parameters for live content, and only when the
 * advertising configuration enables DLAR for live. getParameters checks both conditions, then
 * fills each field, using a non-empty value from the DLAR configuration where there is one and
 * otherwise deriving it from the backend brand and the injected platform information. The csid and
 * player profile are composed from lowercase platform and brand codes. Optional flags become
 * "1"/"0" strings, view dimensions become strings, and cohorts become one URL-encoded,
 * comma-joined value.
 */
package ca.zenvazo.jasper.player.helper.dlar.freewheel.impl

import ca.zenvazo.jasper.api.capi.models.dlar.JasperDLARManifestQueryParameters
import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdDLARConfiguration
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformAndroidTvOS
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformType
import ca.zenvazo.jasper.player.JasperPlatformWebBrowser
import ca.zenvazo.jasper.player.JasperPlatformWebMobileOS
import ca.zenvazo.jasper.player.JasperPlatformWebTvOS
import ca.zenvazo.jasper.player.helper.dlar.freewheel.FreeWheelDLARManifestParametersHelper
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.http.encodeURLParameter

/** Default implementation of [FreeWheelDLARManifestParametersHelper]. */
@Instrumented
class FreeWheelDLARManifestParametersHelperImpl(
    private val configuration: JasperConfigurationProvider,
    private val platformInformation: JasperPlatformInformation,
) : FreeWheelDLARManifestParametersHelper {

    companion object {
        /**
         * Joins csid segments; platform codes already contain this character, so the csid cannot
         * be split back into its segments.
         */
        private const val SEPARATOR = '_'
    }

    /**
     * Joins brand, content id, platform code and an optional "live" token, skipping null segments.
     * For example, CTV_HUB with content id "ABC123" on an Android phone, live, gives
     * "ctv_abc123_app_mobile_androidphone_live".
     */
    private fun buildCsid(
        contentMetadata: JasperContentMetadata,
        brand: JasperBrand,
        platformInformation: JasperPlatformInformation,
        dlarConfig: JasperBrandAdvertisingVideoAdDLARConfiguration?,
    ): String {
        // A configured but empty csidBrand counts as unset and falls back to the brand mapping.
        val brandCode = dlarConfig?.csidBrand?.takeIf { it.isNotEmpty() }
            ?: brandToCsidBrand(brand)
        // The configured destination replaces the content id entirely when it is non-empty.
        val contentId = dlarConfig?.csidDestination?.takeIf { it.isNotEmpty() }
            ?: contentMetadata.contentId
        val platformCode = platformCsidCode(platformInformation)
        // Reached from getParameters only for live content, so on that path this token is always
        // present.
        val linearToken = if (contentMetadata.isLive) "live" else null

        // Lowercasing applies to the whole string, including the content id or configured
        // overrides.
        return listOfNotNull(brandCode, contentId, platformCode, linearToken)
            .joinToString(SEPARATOR.toString())
            .lowercase()
    }

    /**
     * Exhaustive over the brands, so adding a brand forces a new mapping here; CRAVE and AWE share
     * a code.
     */
    private fun brandToCsidBrand(brand: JasperBrand): String = when (brand) {
        JasperBrand.ACCUWEATHER -> "accuweather"
        JasperBrand.BELL_MEDIA -> "zenvazo"
        JasperBrand.BELL_MEDIA_DISTRIBUTION -> "bellmediadistribution"
        JasperBrand.BNN -> "bnnbloomberg"
        JasperBrand.CP24 -> "cp24"
        JasperBrand.CRAVE, JasperBrand.AWE -> "crave"
        JasperBrand.CTV_HUB -> "ctv"
        JasperBrand.CTV_NEWS -> "ctvnews"
        JasperBrand.LIFESTYLE -> "lifestyle"
        JasperBrand.NOOVO -> "noovo"
        JasperBrand.NOOVO_INFO -> "noovoinfo"
        JasperBrand.NOOVO_MOI -> "noovomoi"
        JasperBrand.TSN -> "tsn"
        JasperBrand.RDS -> "rds"
    }

    /**
     * Returns null where no code is known, so buildCsid simply omits the platform segment.
     */
    private fun platformCsidCode(platform: JasperPlatformInformation): String? = when (platform.platform) {
        JasperPlatform.ANDROID -> when (platform.type) {
            JasperPlatformType.TABLET -> "app_mobile_androidtablet"
            else -> "app_mobile_androidphone"
        }

        JasperPlatform.ANDROID_TV -> when (platform.androidTvOS) {
            JasperPlatformAndroidTvOS.FIRE -> "app_cotv_firetv"
            JasperPlatformAndroidTvOS.BELL_STREAMER -> "app_cotv_bellstreamer"
            else -> "app_cotv_androidtv"
        }

        JasperPlatform.IOS -> when (platform.type) {
            JasperPlatformType.TABLET -> "app_mobile_ipad"
            else -> "app_mobile_iphone"
        }

        JasperPlatform.TVOS -> "app_cotv_appletv"

        // Mobile web is resolved by the reported mobile OS and device type; any other web platform
        // counts as desktop.
        JasperPlatform.WEB -> when {
            platform.isWebOnMobile -> when (platform.webMobileOS) {
                JasperPlatformWebMobileOS.IOS -> when (platform.type) {
                    JasperPlatformType.TABLET -> "web_mobile_ipad"
                    else -> "web_mobile_iphone"
                }

                JasperPlatformWebMobileOS.ANDROID -> when (platform.type) {
                    JasperPlatformType.TABLET -> "web_mobile_androidtablet"
                    else -> "web_mobile_androidphone"
                }

                else -> null
            }

            else -> "web_desktop"
        }

        // Unlisted web TV systems give null here, while buildPlayerProfile falls back to
        // "html5_dash" for them.
        JasperPlatform.WEB_TV -> when (platform.webTvOS) {
            JasperPlatformWebTvOS.TIZEN -> "app_cotv_samsungtv"
            JasperPlatformWebTvOS.WEBOS -> "app_cotv_lgtv"
            JasperPlatformWebTvOS.VIDAA -> "app_cotv_hisensetv"
            JasperPlatformWebTvOS.PS5 -> "app_cotv_playstation"
            JasperPlatformWebTvOS.XBOX_ONE -> "app_cotv_xbox"
            else -> null
        }

        // Unlike buildPlayerProfile, this does not throw for an uninitialized platform.
        JasperPlatform.UNINITIALIZED -> null
    }

    /** Joins the cohorts with commas and URL-encodes the result; null when there are none. */
    private fun cohortsToRequestParameter(welredorCohorts: List<String>?): String? {
        // Null and empty lists both yield null, so the parameter is left out rather than sent
        // empty.
        val cohorts = welredorCohorts?.takeIf { it.isNotEmpty() } ?: return null
        return cohorts.joinToString(",").encodeURLParameter()
    }

    /**
     * Builds "525804:<liveProfileId>_<os>_linear". For example, on tvOS with liveProfileId 7 this
     * gives "525804:7_appletv_linear".
     */
    private fun buildPlayerProfile(
        platformInformation: JasperPlatformInformation,
        backendConfiguration: JasperBackendConfiguration,
        isInitiallyAirplayStreaming: Boolean,
    ): String {
        val os = when (platformInformation.platform) {
            JasperPlatform.IOS -> if (isInitiallyAirplayStreaming) "airplay" else "ios"
            JasperPlatform.ANDROID -> "android"
            JasperPlatform.ANDROID_TV -> when (platformInformation.androidTvOS) {
                JasperPlatformAndroidTvOS.FIRE -> "firetv"
                else -> "androidtv"
            }
            JasperPlatform.TVOS -> "appletv"
            JasperPlatform.WEB_TV -> when (platformInformation.webTvOS) {
                JasperPlatformWebTvOS.TIZEN -> "samsungtv"
                JasperPlatformWebTvOS.WEBOS -> "lgtv"
                JasperPlatformWebTvOS.VIDAA -> "hisensetv"
                JasperPlatformWebTvOS.PS5 -> "playstation"
                JasperPlatformWebTvOS.XBOX_ONE -> "xbox"
                else -> "html5_dash"
            }
            // Chooses HLS for iOS mobile web or desktop Safari, and DASH for every other web case.
            JasperPlatform.WEB -> if (if (platformInformation.isWebOnMobile) {
                    platformInformation.webMobileOS == JasperPlatformWebMobileOS.IOS
                } else {
                    platformInformation.webBrowser == JasperPlatformWebBrowser.SAFARI
                }
            ) "html5_hls" else "html5_dash"
            // getParameters therefore throws when no player profile is configured and the platform
            // is uninitialized.
            JasperPlatform.UNINITIALIZED -> throw IllegalArgumentException(
                "Platform information is not initialized",
            )
        }

        return "525804:${backendConfiguration.brand.liveProfileId}_${os}_linear"
    }

    /**
     * Encodes optional booleans as "1"/"0"; callers keep null as null through the safe call.
     */
    private fun Boolean.toFlag(): String = if (this) "1" else "0"

    override fun getParameters(
        contentMetadata: JasperContentMetadata,
        playerId: String,
        randomUUID: String,
        playerViewSize: JasperPlayerViewSize?,
        welredorCohorts: List<String>?,
        isInitiallyAirplayStreaming: Boolean,
    ): JasperDLARManifestQueryParameters? {
        val dlarConfig = configuration.advertisingConfiguration?.videoAd?.dlar
        // A null configuration at any level, or a false or missing flag, disables DLAR.
        if (dlarConfig?.enabledForLive != true) return null
        if (!contentMetadata.isLive) return null

        // The player profile is evaluated first, so its exception stops the call before any csid
        // work; the remaining values pass through, with empty identifiers turned into null.
        return JasperDLARManifestQueryParameters(
            dlarConfig.playerProfile?.takeIf { it.isNotEmpty() }
                ?: buildPlayerProfile(
                    platformInformation,
                    configuration.backendConfiguration,
                    isInitiallyAirplayStreaming,
                ),
            dlarConfig.csid?.takeIf { it.isNotEmpty() }
                ?: buildCsid(
                    contentMetadata,
                    configuration.backendConfiguration.brand,
                    platformInformation,
                    dlarConfig,
                ),
            contentMetadata.contentId,
            playerId,
            randomUUID,
            dlarConfig.persistentUserID?.takeIf { it.isNotEmpty() },
            dlarConfig.limitAdTrackingEnabled?.toFlag(),
            dlarConfig.appTrackingAuthorizationStatus?.toString(),
            dlarConfig.continuousPlayEnabled?.toFlag(),
            playerViewSize?.width?.toString(),
            playerViewSize?.height?.toString(),
            dlarConfig.deviceId?.takeIf { it.isNotEmpty() },
            cohortsToRequestParameter(welredorCohorts),
        )
    }
}
