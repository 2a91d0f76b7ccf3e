/*
 * Builds the cast request that a sender passes to a receiver, from either a streaming playback
 * request or its separate fields, together with brand configuration, an auth token and current
 * user and device values. The streaming overload unpacks its request and delegates to the
 * field-based overload, which returns null unless the chromecast configuration has both a config
 * path and a receiver player version. The field-based overload then fills each section of the
 * request through private helpers: feature flags, the video quality string, skip breaks, and ad
 * parameters for CSAI, DLAR and SSAI, with the last two gated on whether the stream is live.
 * Identifiers, data privacy settings and cohorts are read through injected suppliers on every
 * call, so each request reflects their values at build time.
 */
package ca.zenvazo.jasper.cast.usecase.impl

import ca.zenvazo.jasper.analytics.welredor.WelredorUseCase
import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperAdMode
import ca.zenvazo.jasper.api.config.models.JasperApiDataSource
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.get
import ca.zenvazo.jasper.api.config.models.isCastingSurroundSoundEnabled
import ca.zenvazo.jasper.api.config.models.isEnabledForLive
import ca.zenvazo.jasper.api.config.models.isEnabledForVOD
import ca.zenvazo.jasper.api.config.models.isSkipIntroEnabled
import ca.zenvazo.jasper.api.config.models.isSkipRecapEnabled
import ca.zenvazo.jasper.api.config.models.shouldUsePlaybackEndpoint
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.cast.usecase.CastRequestUseCase
import ca.zenvazo.jasper.dataprivacy.JasperDataPrivacyHelper
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.JasperAuthToken
import ca.zenvazo.jasper.player.models.JasperAutoPlayStrategy
import ca.zenvazo.jasper.player.models.JasperCastAdUnit
import ca.zenvazo.jasper.player.models.JasperCastAdUnitHierarchy
import ca.zenvazo.jasper.player.models.JasperCastAdUnitHierarchyAttributes
import ca.zenvazo.jasper.player.models.JasperCastCSAIParameters
import ca.zenvazo.jasper.player.models.JasperCastConfigSkipBreaks
import ca.zenvazo.jasper.player.models.JasperCastDLARParameters
import ca.zenvazo.jasper.player.models.JasperCastFeatures
import ca.zenvazo.jasper.player.models.JasperCastLanguage
import ca.zenvazo.jasper.player.models.JasperCastRequest
import ca.zenvazo.jasper.player.models.JasperCastRequestSenderType
import ca.zenvazo.jasper.player.models.JasperCastSSAIParameters
import ca.zenvazo.jasper.player.models.JasperCastUserManagement
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperScottyFilter
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType

/**
 * The constructor takes lambdas rather than fixed values for the device, client, account, profile,
 * subscription and privacy data. They are invoked inside each build, so one instance can serve
 * sessions whose user or device changes between casts.
 */
class CastRequestUseCaseImpl(
    private val playerVersion: String,
    private val platformInformation: JasperPlatformInformation,
    private val getCurrentDeviceId: () -> String?,
    private val getCurrentClientId: () -> String?,
    private val getCurrentAccountId: () -> String?,
    private val getCurrentProfileId: () -> String?,
    private val getCurrentSubscriptions: () -> String?,
    private val getCurrentDataPrivacy: () -> JasperDataPrivacyConfiguration,
    private val welredorUseCase: WelredorUseCase,
) : CastRequestUseCase {

    /**
     * A missing start position in the playback request becomes 0L, so the receiver starts from the
     * beginning. Every other field is copied from the request or forwarded unchanged.
     */
    override fun buildCastRequest(
        playbackRequest: JasperPlaybackRequest.Streaming,
        configuration: JasperConfigurationProvider,
        isLive: Boolean,
        destinationCode: String,
        uiLanguage: JasperUILanguage,
        authToken: JasperAuthToken,
    ): JasperCastRequest? =
        buildCastRequest(
            contentId = playbackRequest.contentId,
            location = playbackRequest.location,
            configuration = configuration,
            isLive = isLive,
            destinationCode = destinationCode,
            uiLanguage = uiLanguage,
            playbackLanguage = playbackRequest.playbackLanguage,
            startTimeInMs = playbackRequest.startPositionInMilliseconds ?: 0L,
            authToken = authToken,
        )

    /**
     * Returns null only when the chromecast configuration is unusable. Otherwise every section of
     * the request is always built, and sections with nothing to send are left empty or null rather
     * than omitted.
     */
    override fun buildCastRequest(
        contentId: String,
        location: JasperLocation?,
        configuration: JasperConfigurationProvider,
        isLive: Boolean,
        destinationCode: String,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String,
        startTimeInMs: Long,
        authToken: JasperAuthToken,
    ): JasperCastRequest? {
        // When chromecastConfiguration itself is null, `it?.configPath` is null and isNullOrBlank
        // is true, so the takeIf fails and the method returns null. The same happens when either
        // field is blank, for example "  ".
        val chromecastConfiguration =
            configuration.chromecastConfiguration.takeIf {
                !it?.configPath.isNullOrBlank() && !it?.receiverPlayerVersion.isNullOrBlank()
            } ?: return null

        // The guard above ensures configPath and receiverPlayerVersion are non-null by this point,
        // which the two `!!` uses depend on. autoPlay is true only for the ALWAYS and WITH_SOUND
        // strategies. refreshToken is set only when the token is a JasperAuthToken.Value; other
        // token kinds send null.
        return JasperCastRequest(
            contentId = contentId,
            contentType = "video/mp4",
            configFileName = chromecastConfiguration.configPath!!,
            senderPlayerVersion = playerVersion,
            receiverPlayerVersion = chromecastConfiguration.receiverPlayerVersion!!,
            senderType = JasperCastRequestSenderType.fromPlatformInformation(platformInformation),
            language = JasperCastLanguage(
                ui = uiLanguage.code,
                playback = playbackLanguage,
            ),
            destinationCode = destinationCode,
            autoPlay = JasperAutoPlayStrategy.fromConfigValue(
                configuration.playerConfiguration?.autoPlayStrategy,
            ) in listOf(JasperAutoPlayStrategy.ALWAYS, JasperAutoPlayStrategy.WITH_SOUND),
            startTimeInMs = startTimeInMs,
            isLive = isLive,

            features = JasperCastFeatures(
                enableUpNext = isUpNextEnabled(configuration.playerConfiguration),
                enableSurroundSound = configuration.chromecastConfiguration.isCastingSurroundSoundEnabled(),
                quality = getVideoQualityEndpoint(configuration),
                skipBreaks = buildSkipBreaksConfig(configuration.playerConfiguration),
            ),
            encryptedLocation = location?.encryptedLocation,
            userManagement = JasperCastUserManagement(
                accessToken = authToken.accessToken,
                refreshToken = (authToken as? JasperAuthToken.Value)?.refreshToken,
                deviceID = getCurrentDeviceId(),
                clientID = getCurrentClientId(),
                accountID = getCurrentAccountId(),
                profileID = getCurrentProfileId(),
                subscriptions = getCurrentSubscriptions(),
            ),
            adUnit = JasperCastAdUnit(
                hierarchy = JasperCastAdUnitHierarchy(
                    attributes = JasperCastAdUnitHierarchyAttributes(
                        product = configuration.advertisingConfiguration?.adUnit?.hierarchy?.attributes?.product?.get(
                            uiLanguage,
                        ),
                        heroBrand = configuration.advertisingConfiguration?.adUnit?.hierarchy?.attributes?.heroBrand,
                    ),
                ),
            ),
            dataPrivacy = JasperDataPrivacyHelper.setDefaultValuesForNulls(
                getCurrentDataPrivacy(),
            ),
            csaiParameters = buildCsaiParameters(isLive, configuration),
            dlarParameters = buildDlarParameters(isLive, configuration),
            ssaiParameters = buildSsaiParameters(isLive, configuration),
            apiDataSource = when (configuration.backendConfiguration) {
                is JasperBackendConfiguration.CAPI -> JasperApiDataSource.CAPI
                is JasperBackendConfiguration.Flexmon -> JasperApiDataSource.FLEXMON
                is JasperBackendConfiguration.CapiWithFlexmonSecurity -> JasperApiDataSource.CAPI_WITH_FLEXMON_SECURITY
            },
        )
    }

    /**
     * enabled is decided by isAdEnabled for the live or VOD case. limitAdTracking is read from
     * whichever IMA sub-configuration matches the ad mode, so it is null when that
     * sub-configuration is absent.
     */
    private fun buildCsaiParameters(
        isLive: Boolean,
        configuration: JasperConfigurationProvider,
    ): JasperCastCSAIParameters = JasperCastCSAIParameters(
        enabled = isAdEnabled(isLive, configuration),
        limitAdTracking = when (
            JasperAdMode.fromConfigValue(
                configuration.advertisingConfiguration?.videoAd?.csai?.ima?.adMode,
            )
        ) {
            JasperAdMode.MASTER_TAG ->
                configuration.advertisingConfiguration?.videoAd?.csai?.ima?.masterTag?.limitAdTracking

            JasperAdMode.INDEX_EXCHANGE ->
                configuration.advertisingConfiguration?.videoAd?.csai?.ima?.indexExchange?.limitAdTracking
        },
    )

    /**
     * Returns null unless isDlarEnabled holds. Only live streams can ever reach this point.
     */
    private fun buildDlarParameters(
        isLive: Boolean,
        configuration: JasperConfigurationProvider,
    ): JasperCastDLARParameters? =
        if (isDlarEnabled(isLive, configuration)) {
            val dlar = configuration.advertisingConfiguration?.videoAd?.dlar
            // Empty strings for deviceId and persistentUserId are turned into null rather than
            // sent. Cohorts are joined with commas, so ["a","b"] becomes "a,b", while an empty or
            // null list yields null.
            JasperCastDLARParameters(
                publisherProvidedIdentifier = welredorUseCase.publisherProvidedIdentifier(),
                deviceId = dlar?.deviceId?.takeIf { it.isNotEmpty() },
                appTrackingAuthorizationStatus = dlar?.appTrackingAuthorizationStatus?.toString(),
                limitAdTracking = dlar?.limitAdTrackingEnabled,
                persistentUserId = dlar?.persistentUserID?.takeIf { it.isNotEmpty() },
                welredor = welredorUseCase.freeWheelCohorts?.takeIf { it.isNotEmpty() }?.joinToString(","),
            )
        } else {
            null
        }

    /**
     * `let` is used here rather than `?.let`, so a null videoAd is still passed to the
     * isEnabledForLive and isEnabledForVOD extensions, which receive the nullable value.
     */
    private fun isAdEnabled(
        isLive: Boolean,
        configuration: JasperConfigurationProvider,
    ): Boolean =
        configuration.advertisingConfiguration?.videoAd.let {
            if (isLive) it.isEnabledForLive() else it.isEnabledForVOD()
        }

    /**
     * DLAR applies only to live streams and SSAI only to VOD, so at most one of `dlarParameters` and
     * `ssaiParameters` is ever non-null in a request.
     */
    private fun isDlarEnabled(
        isLive: Boolean,
        configuration: JasperConfigurationProvider,
    ): Boolean =
        if (isLive) configuration.advertisingConfiguration?.videoAd?.dlar?.enabledForLive ?: false else false

    /**
     * Live streams always return false. For VOD, a missing ssai block or a missing flag counts as
     * disabled.
     */
    private fun isSsaiEnabled(
        isLive: Boolean,
        configuration: JasperConfigurationProvider,
    ): Boolean = if (isLive) {
        false
    } else {
        configuration.advertisingConfiguration?.videoAd?.ssai?.enabledForVOD ?: false
    }

    /**
     * Only DISABLED turns Up Next off. Every other display type, including PIP and the variant
     * without UI, enables it on the receiver.
     */
    private fun isUpNextEnabled(playerConfiguration: JasperBrandPlayerConfiguration?): Boolean =
        when (JasperUpNextDisplayType.fromConfigValue(playerConfiguration?.upNext?.displayType)) {
            JasperUpNextDisplayType.DISABLED -> false
            JasperUpNextDisplayType.ENABLED_WITH_UI -> true
            JasperUpNextDisplayType.ENABLED_WITH_UI_WITHOUT_END_SCREEN -> true
            JasperUpNextDisplayType.ENABLED_WITHOUT_UI -> true
            JasperUpNextDisplayType.PIP -> true
        }

    /**
     * Returns the list of break kinds the receiver may skip. When both flags are on the list is
     * ["intro", "recap"]. When skipBreaks is not configured, an empty list is sent rather than
     * null.
     */
    private fun buildSkipBreaksConfig(playerConfiguration: JasperBrandPlayerConfiguration?): JasperCastConfigSkipBreaks {
        val skipBreaks = playerConfiguration?.skipBreaks

        return if (skipBreaks != null) {
            JasperCastConfigSkipBreaks(
                enable = listOfNotNull(
                    if (skipBreaks.isSkipIntroEnabled()) "intro" else null,
                    if (skipBreaks.isSkipRecapEnabled()) "recap" else null,
                ),
            )
        } else {
            JasperCastConfigSkipBreaks(enable = emptyList())
        }
    }

    /**
     * Mirrors buildDlarParameters but for VOD. There is no publisher-provided identifier, and the
     * same empty-to-null rules apply to the ID fields and cohorts.
     */
    private fun buildSsaiParameters(
        isLive: Boolean,
        configuration: JasperConfigurationProvider,
    ): JasperCastSSAIParameters? = if (isSsaiEnabled(isLive, configuration)) {
        val ssai = configuration.advertisingConfiguration?.videoAd?.ssai
        JasperCastSSAIParameters(
            deviceId = ssai?.deviceId?.takeIf { it.isNotEmpty() },
            appTrackingAuthorizationStatus = ssai?.appTrackingAuthorizationStatus?.toString(),
            limitAdTracking = ssai?.limitAdTrackingEnabled,
            persistentUserId = ssai?.persistentUserID?.takeIf { it.isNotEmpty() },
            welredor = welredorUseCase.freeWheelCohorts?.takeIf { it.isNotEmpty() }?.joinToString(","),
        )
    } else {
        null
    }

    /**
     * Collapses each pair of streaming filters into one quality level, then picks the string for
     * the endpoint in use. For example, GOOD or XGOOD gives "better" on the bond endpoint and
     * "playback good" on the playback endpoint.
     */
    private fun getVideoQualityEndpoint(configuration: JasperConfigurationProvider): String {
        val videoQuality =
            when (JasperScottyFilter.fromStreamingQuality(configuration.playerConfiguration?.maxStreamingQuality)) {
                JasperScottyFilter.DATASAVER, JasperScottyFilter.XDATASAVER -> CastVideoQuality.DATASAVER
                JasperScottyFilter.GOOD, JasperScottyFilter.XGOOD -> CastVideoQuality.GOOD
                JasperScottyFilter.BEST, JasperScottyFilter.XBEST -> CastVideoQuality.BEST
                JasperScottyFilter.ULTIMATE, JasperScottyFilter.XULTIMATE -> CastVideoQuality.ULTIMATE
            }

        // shouldUsePlaybackEndpoint is read on a possibly null capiBrandApiConfiguration, so it
        // decides the endpoint even when the API configuration is missing.
        return if (configuration.apiConfiguration?.capiBrandApiConfiguration.shouldUsePlaybackEndpoint) {
            videoQuality.playbackEndpointValue
        } else {
            videoQuality.bondEndpointValue
        }
    }

    /**
     * Each level has two receiver strings, one per endpoint, and the two names do not line up.
     * DATASAVER maps to "good" on the bond endpoint, and GOOD maps to "better".
     */
    enum class CastVideoQuality(val bondEndpointValue: String, val playbackEndpointValue: String) {
        DATASAVER("good", "playback data saver"),
        GOOD("better", "playback good"),
        BEST("best", "playback best"),
        ULTIMATE("ultimate", "playback ultimate"),
    }

    companion object
}
