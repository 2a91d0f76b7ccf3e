/*
 * Layers key-to-text overrides over another environment: a value present in the map replaces the
 * base one, otherwise the base value is used. Most values are read and parsed once, in the
 * constructor, so later changes to the base are not seen. The settings with getters
 * (recaptchaWildcardToken, environmentId, useLocalConfig, umApiUrl) are read on each access
 * instead. The keys and text forms match what SportsEnvironment.get produces, so a value read by
 * get can be fed back as an override.
 */
package com.evtara.media.sdk.environment

import ca.zenvazo.jasper.api.config.JasperBrandConfigurationEnvironment
import com.evtara.media.sdk.model.domain.EnvironmentPropertyKey
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class SportsEnvironmentOverrides(
    override val baseEnvironment: SportsEnvironment,
    overrides: Map<EnvironmentPropertyKey, String>,
) : SportsEnvironment {
    /**
     * Only a missing key falls back: a key present with an empty string replaces the base value
     * with empty text.
     */
    override val umBaseUrl = overrides[EnvironmentPropertyKey.UM_BASE_URL] ?: baseEnvironment.umBaseUrl
    override val bduUrn = overrides[EnvironmentPropertyKey.BDU_URN] ?: baseEnvironment.bduUrn
    override val bduResponseTarget = overrides[EnvironmentPropertyKey.BDU_RESPONSE_TARGET]
        ?: baseEnvironment.bduResponseTarget
    override val capiBaseUrl = overrides[EnvironmentPropertyKey.CAPI_BASE_URL] ?: baseEnvironment.capiBaseUrl
    override val dataCrunchBaseUrl =
        overrides[EnvironmentPropertyKey.DATA_CRUNCH_BASE_URL] ?: baseEnvironment.dataCrunchBaseUrl
    override val nextGenSportsBaseUrl =
        overrides[EnvironmentPropertyKey.NEXT_GEN_SPORTS_BASE_URL] ?: baseEnvironment.nextGenSportsBaseUrl
    override val webappsBaseUrl = overrides[EnvironmentPropertyKey.WEBAPPS_BASE_URL] ?: baseEnvironment.webappsBaseUrl
    override val configurationUrl = overrides[EnvironmentPropertyKey.CONFIGURATION_URL] ?: baseEnvironment.configurationUrl
    override val grandPoolConfigurationUrl =
        overrides[EnvironmentPropertyKey.GRAND_POOL_CONFIGURATION_URL] ?: baseEnvironment.grandPoolConfigurationUrl
    override val recaptchaWildcardToken get() = baseEnvironment.recaptchaWildcardToken
    override val refreshTokenTimeRemainingRatio =
        overrides[EnvironmentPropertyKey.REFRESH_TOKEN_TIME_REMAINING_RATIO]?.toDouble()
            ?: baseEnvironment.refreshTokenTimeRemainingRatio
    /**
     * The id always comes from the base, so overrides never change which environment this is or
     * what isProduction returns.
     */
    override val environmentId: EnvironmentId get() = baseEnvironment.environmentId
    /**
     * No key overrides these: the player environment and the analytics suffix are copied from the
     * base at construction.
     */
    override val videoPlayerEnvironment = baseEnvironment.videoPlayerEnvironment
    override val useLocalConfig get() = baseEnvironment.useLocalConfig
    override val iosAdobeAnalyticsFilenameSuffix = baseEnvironment.iosAdobeAnalyticsFilenameSuffix
    /**
     * toBoolean is true only for "true" in any letter case; any other present text, such as "1" or
     * "yes", gives false rather than the base value.
     */
    override val iapMocks = overrides[EnvironmentPropertyKey.IAP_MOCKS]?.toBoolean() ?: baseEnvironment.iapMocks
    override val showAds = overrides[EnvironmentPropertyKey.SHOW_ADS]?.toBoolean() ?: baseEnvironment.showAds
    override val showAdUnits = overrides[EnvironmentPropertyKey.SHOW_AD_UNITS]?.toBoolean() ?: baseEnvironment.showAdUnits
    override val testExtraView: Boolean = overrides[EnvironmentPropertyKey.TEST_EXTRA_VIEW]?.toBoolean() ?: baseEnvironment.testExtraView
    override val appDebugLogs: Boolean = overrides[EnvironmentPropertyKey.APP_DEBUG_LOGS]?.toBoolean() ?: baseEnvironment.appDebugLogs
    override val forceLiveEvent: Boolean = overrides[EnvironmentPropertyKey.FORCE_LIVE_EVENT]?.toBoolean() ?: baseEnvironment.forceLiveEvent
    override val deviceIdentifier: String = overrides[EnvironmentPropertyKey.DEVICE_IDENTIFIER] ?: baseEnvironment.deviceIdentifier
    /**
     * Uses the interface default built from this class's own umBaseUrl, so an overridden UM base
     * URL also moves the API URL: base/ becomes base/api/.
     */
    override val umApiUrl: String get() = super.umApiUrl
    override val nagraTenantId: String = overrides[EnvironmentPropertyKey.NAGRA_TENANT_ID] ?: baseEnvironment.nagraTenantId
    override val nagraOpVaultFilename: String =
        overrides[EnvironmentPropertyKey.NAGRA_OP_VAULT_FILENAME] ?: baseEnvironment.nagraOpVaultFilename
    override val widevineLicenseServerBaseUrl: String =
        overrides[EnvironmentPropertyKey.WIDEVINE_LICENSE_SERVER] ?: baseEnvironment.widevineLicenseServerBaseUrl
    override val nexPlayerDebugLogs: Boolean =
        overrides[EnvironmentPropertyKey.NEXPLAYER_DEBUG_LOGS]?.toBoolean() ?: baseEnvironment.nexPlayerDebugLogs
    override val nexPlayerEnableSpd: Boolean =
        overrides[EnvironmentPropertyKey.NEXPLAYER_ENABLE_SPD]?.toBoolean() ?: baseEnvironment.nexPlayerEnableSpd
    override val nagraDebugLogs: Boolean = overrides[EnvironmentPropertyKey.NAGRA_DEBUG_LOGS]?.toBoolean() ?: baseEnvironment.nagraDebugLogs
    override val fdPlayerDebugLogs: Boolean =
        overrides[EnvironmentPropertyKey.FDPLAYER_DEBUG_LOGS]?.toBoolean() ?: baseEnvironment.fdPlayerDebugLogs
    override val preventVideoCapture: Boolean =
        overrides[EnvironmentPropertyKey.PREVENT_VIDEO_CAPTURE]?.toBoolean() ?: baseEnvironment.preventVideoCapture
    override val proxyPort: String = overrides[EnvironmentPropertyKey.PROXY_PORT] ?: baseEnvironment.proxyPort
    override val proxyAddress: String = overrides[EnvironmentPropertyKey.PROXY_ADDRESS] ?: baseEnvironment.proxyAddress

    /**
     * Delegates to the base, which maps its own player environment; no key overrides that here.
     */
    override fun toJasperBrandConfigurationEnvironment(): JasperBrandConfigurationEnvironment =
        baseEnvironment.toJasperBrandConfigurationEnvironment()
}
