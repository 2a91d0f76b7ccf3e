/*
 * Describes one environment's settings on top of the UM settings it inherits: service base URLs,
 * the video player environment, and feature and debug flags. Implementations must supply the
 * values without a getter, and everything else falls back to the defaults here, mostly false or
 * empty. get turns any setting into text by key, in the same text form the overrides class parses
 * back. toJasperBrandConfigurationEnvironment maps the player environment onto
 * JasperBrandConfigurationEnvironment.
 */
package com.evtara.media.sdk.environment

import ca.zenvazo.jasper.api.config.JasperBrandConfigurationEnvironment
import com.evtara.media.sdk.model.domain.EnvironmentPropertyKey
import com.evtara.media.um.environment.UmEnvironment
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface SportsEnvironment : UmEnvironment {
    val environmentId: EnvironmentId
    val capiBaseUrl: String
    val webappsBaseUrl: String
    val dataCrunchBaseUrl: String
    val nextGenSportsBaseUrl: String
    val configurationUrl: String
    val videoPlayerEnvironment: VideoPlayerEnvironment
    val useLocalConfig: Boolean
    val iosAdobeAnalyticsFilenameSuffix: String
    val grandPoolConfigurationUrl: String
    /**
     * Appends api/ straight to umBaseUrl with no separator, so umBaseUrl must end in a slash: a
     * base of host/ gives host/api/.
     */
    val umApiUrl: String
        get() = "${umBaseUrl}api/"
    /**
     * These defaults apply to any implementation that does not override them: showAds on, and
     * iapMocks, showAdUnits, debugTimeslice and testExtraView off.
     */
    val iapMocks: Boolean
        get() = false
    val showAds: Boolean
        get() = true
    val showAdUnits: Boolean
        get() = false
    val debugTimeslice: Boolean
        get() = false
    val testExtraView: Boolean
        get() = false
    /** The players' DRM and debug settings; an environment without them plays with none. */
    val nagraTenantId: String
        get() = ""
    val nagraOpVaultFilename: String
        get() = ""
    val widevineLicenseServerBaseUrl: String
        get() = ""
    val nexPlayerDebugLogs: Boolean
        get() = false
    val nexPlayerEnableSpd: Boolean
        get() = false
    val nagraDebugLogs: Boolean
        get() = false
    val fdPlayerDebugLogs: Boolean
        get() = false
    val preventVideoCapture: Boolean
        get() = false
    /** The NexPlayer's proxy, as text; blank when none. */
    val proxyPort: String
        get() = ""
    val proxyAddress: String
        get() = ""
    /**
     * Returns this by default; a wrapping environment overrides it to expose the environment it
     * wraps.
     */
    val baseEnvironment: SportsEnvironment
        get() = this
    /**
     * appDebugLogs and forceLiveEvent have no default, so every implementation must supply them.
     */
    val appDebugLogs: Boolean
    val forceLiveEvent: Boolean

    /**
     * The device as the 5G device list names it, when a tester sets one (DEVICE_IDENTIFIER); empty
     * otherwise, and the device's own model is used.
     */
    val deviceIdentifier: String get() = ""
    /**
     * Booleans come out as "true" or "false", and the refresh ratio goes through Double.toString,
     * so 0.5 gives "0.5". String settings are returned as they are, so one left at its default
     * above comes out empty.
     */
    fun get(property: EnvironmentPropertyKey): String {
        return when (property) {
            EnvironmentPropertyKey.UM_BASE_URL -> umBaseUrl
            EnvironmentPropertyKey.BDU_URN -> bduUrn
            EnvironmentPropertyKey.BDU_RESPONSE_TARGET -> bduResponseTarget
            EnvironmentPropertyKey.CAPI_BASE_URL -> capiBaseUrl
            EnvironmentPropertyKey.DATA_CRUNCH_BASE_URL -> dataCrunchBaseUrl
            EnvironmentPropertyKey.NEXT_GEN_SPORTS_BASE_URL -> nextGenSportsBaseUrl
            EnvironmentPropertyKey.CONFIGURATION_URL -> configurationUrl
            EnvironmentPropertyKey.GRAND_POOL_CONFIGURATION_URL -> grandPoolConfigurationUrl
            EnvironmentPropertyKey.REFRESH_TOKEN_TIME_REMAINING_RATIO -> refreshTokenTimeRemainingRatio.toString()
            EnvironmentPropertyKey.WEBAPPS_BASE_URL -> webappsBaseUrl
            EnvironmentPropertyKey.IAP_MOCKS -> iapMocks.toString()
            EnvironmentPropertyKey.SHOW_ADS -> showAds.toString()
            EnvironmentPropertyKey.SHOW_AD_UNITS -> showAdUnits.toString()
            EnvironmentPropertyKey.TEST_EXTRA_VIEW -> testExtraView.toString()
            EnvironmentPropertyKey.APP_DEBUG_LOGS -> appDebugLogs.toString()
            EnvironmentPropertyKey.FORCE_LIVE_EVENT -> forceLiveEvent.toString()
            EnvironmentPropertyKey.DEVICE_IDENTIFIER -> deviceIdentifier
            EnvironmentPropertyKey.NAGRA_TENANT_ID -> nagraTenantId
            EnvironmentPropertyKey.NAGRA_OP_VAULT_FILENAME -> nagraOpVaultFilename
            EnvironmentPropertyKey.WIDEVINE_LICENSE_SERVER -> widevineLicenseServerBaseUrl
            EnvironmentPropertyKey.NEXPLAYER_DEBUG_LOGS -> nexPlayerDebugLogs.toString()
            EnvironmentPropertyKey.NEXPLAYER_ENABLE_SPD -> nexPlayerEnableSpd.toString()
            EnvironmentPropertyKey.NAGRA_DEBUG_LOGS -> nagraDebugLogs.toString()
            EnvironmentPropertyKey.FDPLAYER_DEBUG_LOGS -> fdPlayerDebugLogs.toString()
            EnvironmentPropertyKey.PREVENT_VIDEO_CAPTURE -> preventVideoCapture.toString()
            EnvironmentPropertyKey.PROXY_PORT -> proxyPort
            EnvironmentPropertyKey.PROXY_ADDRESS -> proxyAddress
            // The other player and device keys are not settings of a sports environment.
            else -> ""
        }
    }

    /**
     * The when has no else, so it must cover every VideoPlayerEnvironment value; adding a value
     * means adding a branch here.
     */
    fun toJasperBrandConfigurationEnvironment(): JasperBrandConfigurationEnvironment {
        return when (videoPlayerEnvironment) {
            VideoPlayerEnvironment.STAGING -> JasperBrandConfigurationEnvironment.STAGING
            VideoPlayerEnvironment.PRODUCTION -> JasperBrandConfigurationEnvironment.PRODUCTION
        }
    }
}
