/*
 * Builds the query parameters for a server-side ad-insertion manifest request from the brand's
 * SSAI config, the content metadata and the device platform. getParameters returns null unless
 * SSAI is enabled for VOD and the content is not live. Non-empty values from the config take
 * precedence throughout. When the player profile or csid is not configured, it is derived by
 * buildPlayerProfile or buildCsid from the platform, the brand and the content. Both builders
 * throw on an uninitialized platform, so that exception reaches the caller only when a derived
 * value is actually needed.
 */
package ca.zenvazo.jasper.player.helper.ssai.freewheel.impl

import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdSSAIConfiguration
import ca.zenvazo.jasper.api.config.models.isWatchNextEnabledOrDefault
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.api.rte.model.ssai.JasperSSAIManifestQueryParameters
import ca.zenvazo.jasper.dataprivacy.JasperDataPrivacyHelper
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformAndroidTvOS
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformType
import ca.zenvazo.jasper.player.JasperPlatformWebBrowser
import ca.zenvazo.jasper.player.JasperPlatformWebMobileOS
import ca.zenvazo.jasper.player.JasperPlatformWebTvOS
import ca.zenvazo.jasper.player.helper.ssai.freewheel.FreeWheelSSAIManifestParametersHelper
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.http.encodeURLParameter

@Instrumented
class FreeWheelSSAIManifestParametersHelperImpl(
    private val configuration: JasperConfigurationProvider,
    private val platformInformation: JasperPlatformInformation
) : FreeWheelSSAIManifestParametersHelper {

    companion object {
        /**
         * This is the last fallback for the ad call stream type segment of the csid, used when
         * neither the config nor the content metadata supplies one.
         */
        private const val DEFAULT_CSID_AD_CALL_STREAM_TYPE = "svod"
    }

    override fun getParameters(
        contentMetadata: JasperContentMetadata,
        playerId: String,
        randomUUID: String,
        playerViewSize: JasperPlayerViewSize?,
        welredorCohorts: List<String>?,
        dataPrivacy: JasperDataPrivacyConfiguration,
        isInitiallyAirplayStreaming: Boolean,
        uiLanguage: JasperUILanguage
    ): JasperSSAIManifestQueryParameters? {
        // The result is null when there is no SSAI config, when enabledForVOD is null or false, or
        // when the content is live. The inner return exits getParameters directly with the built
        // object.
        return configuration.advertisingConfiguration?.videoAd?.ssai?.let { ssai ->
            if (ssai.enabledForVOD != true || contentMetadata.isLive) {
                return@let null
            }
            // A non-empty configured profile wins. Only otherwise is a profile built from the
            // platform.
            val playerProfile = ssai.playerProfile.nilIfBlank()
                ?: buildPlayerProfile(
                    platformInformation,
                    configuration.backendConfiguration,
                    isInitiallyAirplayStreaming
                )
            // Nulls in the privacy config are replaced by the helper's defaults before the four
            // privacy flags are read. Any field still null is passed on as null rather than as a
            // flag.
            val dataPrivacyConfiguration = JasperDataPrivacyHelper.setDefaultValuesForNulls(dataPrivacy)
            // A null view size leaves both width and height null. continuousPlayEnabled is always
            // "1" or "0": the config value wins, and otherwise the up-next or watch-next settings
            // decide.
            return JasperSSAIManifestQueryParameters(
                playerProfile = playerProfile,
                contentSegmentId = contentMetadata.contentPackageId,
                playerId = playerId,
                sessionId = randomUUID,
                playerWidth = playerViewSize?.width?.toString(),
                playerHeight = playerViewSize?.height?.toString(),
                deviceId = ssai.deviceId.nilIfBlank(),
                csid = ssai.csid.nilIfBlank() ?: buildCsid(
                    contentMetadata = contentMetadata,
                    brand = configuration.backendConfiguration.brand,
                    platformInformation = platformInformation,
                    ssaiConfiguration = ssai,
                    isInitiallyAirplayStreaming = isInitiallyAirplayStreaming,
                    uiLanguage = uiLanguage
                ),
                persistentUserID = ssai.persistentUserID.nilIfBlank(),
                limitAdTrackingEnabled = ssai.limitAdTrackingEnabled?.toFlag(),
                continuousPlayEnabled = (ssai.continuousPlayEnabled ?: isUpNextEnabled()).toFlag(),
                iosAppTrackingAuthorizationStatus = ssai.appTrackingAuthorizationStatus?.toString(),
                welredorCohorts = encodeWelredorCohorts(welredorCohorts),
                personalization = dataPrivacyConfiguration.personalization?.toFlag(),
                analytics = dataPrivacyConfiguration.analytics?.toFlag(),
                advertising = dataPrivacyConfiguration.advertising?.toFlag(),
                geolocation = dataPrivacyConfiguration.geolocation?.toFlag()
            )
        }
    }

    /**
     * The segments are joined with underscores in a fixed order: brand, destination, platform,
     * stream type, UI language code, ad unit status. Null segments are dropped and the whole
     * string is lowercased. For example, an Android phone with brand segment "ctv", package code
     * "ABC", no stream type and UI code "en" gives "ctv_abc_app_mobile_androidphone_svod_en".
     */
    private fun buildCsid(
        contentMetadata: JasperContentMetadata,
        brand: JasperBrand,
        platformInformation: JasperPlatformInformation,
        ssaiConfiguration: JasperBrandAdvertisingVideoAdSSAIConfiguration?,
        isInitiallyAirplayStreaming: Boolean,
        uiLanguage: JasperUILanguage
    ): String {
        val brandCsid = getBrandCsid(brand, ssaiConfiguration)
        // The destination falls back from the config, to the content's package code, to the
        // brand's remote config name.
        val csidDestination = ssaiConfiguration?.csidDestination.nilIfBlank()
            ?: contentMetadata.contentPackageCode
            ?: brand.remoteConfigName
        // This segment can be null for unrecognised web mobile or web TV systems, which shortens
        // the csid by one segment. Platform values already contain underscores, so the csid cannot
        // be split back into its segments on underscores.
        val platformCsid = getPlatformCsid(platformInformation, isInitiallyAirplayStreaming)
        val csidAdCallStreamType = ssaiConfiguration?.csidAdCallStreamType.nilIfBlank()
            ?: contentMetadata.adCallStreamType
            ?: DEFAULT_CSID_AD_CALL_STREAM_TYPE

        return listOfNotNull(
            brandCsid,
            csidDestination,
            platformCsid,
            csidAdCallStreamType,
            uiLanguage.code,
            contentMetadata.adUnitStatus
        )
            .joinToString("_")
            .lowercase()
    }

    /**
     * A non-empty configured brand segment wins. Otherwise the exhaustive when maps every brand to
     * a fixed segment, and two brands share the same value.
     */
    private fun getBrandCsid(
        brand: JasperBrand,
        ssaiConfiguration: JasperBrandAdvertisingVideoAdSSAIConfiguration?
    ): String {
        return ssaiConfiguration?.csidBrand.nilIfBlank()
            ?: when (brand) {
                JasperBrand.ACCUWEATHER -> "accuweather"
                JasperBrand.AWE -> "crave"
                JasperBrand.BELL_MEDIA_DISTRIBUTION -> "bellmediadistribution"
                JasperBrand.BELL_MEDIA -> "zenvazo"
                JasperBrand.BNN -> "bnnbloomberg"
                JasperBrand.CP24 -> "cp24"
                JasperBrand.CTV_NEWS -> "ctvnews"
                JasperBrand.CRAVE -> "crave"
                JasperBrand.CTV_HUB -> "ctv"
                JasperBrand.LIFESTYLE -> "lifestyle"
                JasperBrand.NOOVO_INFO -> "noovoinfo"
                JasperBrand.NOOVO -> "noovo"
                JasperBrand.NOOVO_MOI -> "noovomoi"
                JasperBrand.RDS -> "rds"
                JasperBrand.TSN -> "tsn"
            }
    }

    private fun getPlatformCsid(
        platformInformation: JasperPlatformInformation,
        isInitiallyAirplayStreaming: Boolean
    ): String? {
        // For the Android and iOS app platforms, and for web on mobile, any type other than TABLET
        // is treated as a phone. On iOS, the AirPlay flag switches between the mobile values and
        // the TV-style values.
        return when (platformInformation.platform) {
            JasperPlatform.ANDROID -> when (platformInformation.type) {
                JasperPlatformType.TABLET -> "app_mobile_androidtablet"
                else -> "app_mobile_androidphone"
            }
            JasperPlatform.ANDROID_TV -> when (platformInformation.androidTvOS) {
                JasperPlatformAndroidTvOS.FIRE -> "app_cotv_firetv"
                JasperPlatformAndroidTvOS.BELL_STREAMER -> "app_cotv_bellstreamer"
                else -> "app_cotv_androidtv"
            }
            JasperPlatform.IOS -> when (platformInformation.type) {
                JasperPlatformType.TABLET -> if (isInitiallyAirplayStreaming) {
                    "app_cotv_apipadapp"
                } else {
                    "app_mobile_ipad"
                }
                else -> if (isInitiallyAirplayStreaming) {
                    "app_cotv_apiphoneapp"
                } else {
                    "app_mobile_iphone"
                }
            }
            JasperPlatform.TVOS -> "app_cotv_appletv"
            JasperPlatform.WEB -> {
                if (platformInformation.isWebOnMobile) {
                    when (platformInformation.webMobileOS) {
                        JasperPlatformWebMobileOS.ANDROID -> {
                            when (platformInformation.type) {
                                JasperPlatformType.TABLET -> "web_mobile_androidtablet"
                                else -> "web_mobile_androidphone"
                            }
                        }
                        JasperPlatformWebMobileOS.IOS -> {
                            when (platformInformation.type) {
                                JasperPlatformType.TABLET -> "web_mobile_ipad"
                                else -> "web_mobile_iphone"
                            }
                        }
                        else -> null
                    }
                } else {
                    "web_desktop"
                }
            }
            JasperPlatform.WEB_TV -> {
                when (platformInformation.webTvOS) {
                    JasperPlatformWebTvOS.TIZEN -> "app_cotv_samsungtv"
                    JasperPlatformWebTvOS.VIDAA -> "app_cotv_hisensetv"
                    JasperPlatformWebTvOS.WEBOS -> "app_cotv_lgtv"
                    JasperPlatformWebTvOS.PS5 -> "app_cotv_playstation"
                    JasperPlatformWebTvOS.XBOX_ONE -> "app_cotv_xbox"
                    else -> null
                }
            }
            // This throws only when buildCsid is reached, that is, when the config has no
            // non-empty csid.
            JasperPlatform.UNINITIALIZED -> throw IllegalArgumentException("Platform information is not initialized")
        }
    }

    /**
     * A null or empty list gives null. Otherwise the cohorts are joined with commas and the whole
     * string is URL-encoded as one parameter, so the commas are encoded too.
     */
    private fun encodeWelredorCohorts(cohorts: List<String>?): String? {
        if (cohorts.isNullOrEmpty()) {
            return null
        }
        return cohorts.joinToString(",")
            .encodeURLParameter()
    }

    private fun buildPlayerProfile(
        platformInformation: JasperPlatformInformation,
        backendConfiguration: JasperBackendConfiguration,
        isInitiallyAirplayStreaming: Boolean
    ): String {
        // Unlike the csid, every platform except UNINITIALIZED yields a profile id, and
        // unrecognised web TV systems fall back to "html5_dash". On the web, iOS mobile browsers
        // and desktop Safari get "html5_hls", and all others get "html5_dash".
        val profileId = when (platformInformation.platform) {
            JasperPlatform.ANDROID -> "android"
            JasperPlatform.ANDROID_TV -> when (platformInformation.androidTvOS) {
                JasperPlatformAndroidTvOS.FIRE -> "firetv"
                else -> "androidtv"
            }
            JasperPlatform.IOS -> if (isInitiallyAirplayStreaming) "airplay" else "ios"
            JasperPlatform.TVOS -> "appletv"
            JasperPlatform.WEB -> {
                if (platformInformation.isWebOnMobile) {
                    when (platformInformation.webMobileOS) {
                        JasperPlatformWebMobileOS.IOS -> "html5_hls"
                        else -> "html5_dash"
                    }
                } else {
                    when (platformInformation.webBrowser) {
                        JasperPlatformWebBrowser.SAFARI -> "html5_hls"
                        else -> "html5_dash"
                    }
                }
            }
            JasperPlatform.WEB_TV -> {
                when (platformInformation.webTvOS) {
                    JasperPlatformWebTvOS.TIZEN -> "samsungtv"
                    JasperPlatformWebTvOS.VIDAA -> "hisensetv"
                    JasperPlatformWebTvOS.WEBOS -> "lgtv"
                    JasperPlatformWebTvOS.PS5 -> "playstation"
                    JasperPlatformWebTvOS.XBOX_ONE -> "xbox"
                    else -> "html5_dash"
                }
            }
            JasperPlatform.UNINITIALIZED -> throw IllegalArgumentException("Platform information is not initialized")
        }
        // The result is the fixed prefix, then the brand's VOD profile id, the platform id and
        // "_vod". For example, vodProfileId X on Android gives "525804:X_android_vod".
        return "525804:${backendConfiguration.brand.vodProfileId}_${profileId}_vod"
    }

    private fun isUpNextEnabled(): Boolean {
        // Any display type that fromConfigValue maps to something other than DISABLED counts as
        // up-next being on. This includes whatever it returns for a missing player or up-next
        // config.
        val isUpNext = JasperUpNextDisplayType.fromConfigValue(configuration.playerConfiguration?.upNext?.displayType) != JasperUpNextDisplayType.DISABLED
        val isWatchNextEnabled = configuration.playerConfiguration.isWatchNextEnabledOrDefault
        // This is only consulted when the SSAI config leaves continuousPlayEnabled null.
        return isUpNext || isWatchNextEnabled
    }

    private fun Boolean.toFlag(): String {
        return if (this) "1" else "0"
    }

    /**
     * This returns null for null or empty strings. A whitespace-only string is kept as is.
     */
    private fun String?.nilIfBlank(): String? {
        return this.takeIf { it?.isNotEmpty() == true }
    }
}
