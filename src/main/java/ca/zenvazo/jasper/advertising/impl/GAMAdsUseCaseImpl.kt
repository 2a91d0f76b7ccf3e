/*
 * Builds video ad tag URLs and banner and pause display ad parameters for a piece of content from
 * the configuration provider, the content metadata and Welredor cohorts. Each public entry point
 * first checks whether its ad type is enabled for live or VOD content, then hands off to a private
 * builder. Each builder takes a non-blank override first, then takes the ad unit and custom
 * parameters from the ads hierarchy or from the default ad unit configuration, and ends by
 * appending Welredor cohorts and the jasper version. The zone set through setAdZoneOverride is
 * kept between calls and is read only by later builds that fall back to AdTagHelper.buildAdUnit.
 * Video ad errors are written to and read from the shared repository.
 */
package ca.zenvazo.jasper.advertising.impl

import ca.zenvazo.jasper.advertising.AdUnitCustomParametersFeatures
import ca.zenvazo.jasper.advertising.AdsRepository
import ca.zenvazo.jasper.advertising.GAMAdsUseCase
import ca.zenvazo.jasper.advertising.JasperAdsHierarchyParameters.Invalid
import ca.zenvazo.jasper.advertising.JasperAdsHierarchyParameters.Parameters
import ca.zenvazo.jasper.advertising.JasperDisplayAdParameters
import ca.zenvazo.jasper.advertising.JasperVideoAdRule
import ca.zenvazo.jasper.advertising.shouldRequestAds
import ca.zenvazo.jasper.analytics.welredor.WelredorUseCase
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperAdMode
import ca.zenvazo.jasper.api.config.models.JasperAdUnitType
import ca.zenvazo.jasper.api.config.models.JasperAdZoneConfiguration
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.isEnabledForLive
import ca.zenvazo.jasper.api.config.models.isEnabledForVOD
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.PlatformConfigurationUseCase
import ca.zenvazo.jasper.player.models.JasperAutoPlayStrategy
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperIMAParameters
import ca.zenvazo.jasper.player.models.JasperPlaybackInformation
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdErrorTelemetryEvent
import ca.zenvazo.jasper.url.JasperUrlProvider
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.getCurrentOrNull
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher
import kotlin.time.Clock

/**
 * Default implementation of [GAMAdsUseCase].
 *
 * This implementation fetches GAM related ads parameters from the [JasperConfigurationProvider] and the [welredorUseCase]
 * in order to create valid payloads for fetching GAM ads.
 *
 * @param platformInformation Information about the platform for which ads are requested.
 * @param welredorUseCase Use case for interacting with Welredor to retrieve cohorts related to the user.
 * @param urlProvider The URL provider used to get the url of the publisher.
 */
@Instrumented
public class GAMAdsUseCaseImpl(
    private val platformInformation: JasperPlatformInformation,
    private val welredorUseCase: WelredorUseCase,
    private val urlProvider: JasperUrlProvider = JasperUrlProvider.none,
    private val repository: AdsRepository,
    private val platformConfigurationUseCase: PlatformConfigurationUseCase,
) : GAMAdsUseCase {
    /**
     * Written only by setAdZoneOverride. Read only when the hierarchy supplies no ad unit and
     * AdTagHelper.buildAdUnit builds one for video or display ads.
     */
    private var adZoneOverride: JasperAdZoneConfiguration? = null
    /**
     * Each instance has its own hierarchy use case, and only buildHierarchyAdParameters uses it.
     */
    private val adsHierarchyUseCase = AdsHierarchyUseCaseImpl()

    /**
     * This is the read side of the same repository that setVideoAdError writes to.
     */
    override val videoAdError: Publisher<JasperOptional<JasperPlatformAdErrorTelemetryEvent>> = repository.videoAdError

    /**
     * Adds ("welredor", cohorts) only when Welredor is enabled and the cohort list is non-empty.
     * For example, cohorts ["12", "34"] add ("welredor", "12,34"). Otherwise params is returned
     * unchanged, including null.
     */
    private fun addWelredorCohorts(
        configuration: JasperConfigurationProvider,
        params: List<Pair<String, String>>?,
    ): List<Pair<String, String>>? =
        configuration.analyticsConfiguration
            ?.welredor
            ?.takeIf { it.isEnabled }
            ?.let { _ ->
                val cohortsStr =
                    welredorUseCase.googleCohorts?.takeIf { it.isNotEmpty() }?.joinToString(",")
                cohortsStr?.let { "welredor" to cohortsStr }
            }?.let { (params ?: emptyList()).plus(it) }
            ?: params

    /**
     * Steps run in a fixed order: override tag, hierarchy lookup, the hierarchy's video-ads flag,
     * the NO_ADS rule, ad unit, custom parameters, then the builder chosen by ad mode. A null
     * result means no ad tag should be requested.
     */
    private fun buildImaAdTag(
        configuration: JasperConfigurationProvider,
        contentMetadata: JasperContentMetadata,
        dataPrivacy: JasperDataPrivacyConfiguration,
        correlatorIdentifier: String,
        uiLanguage: JasperUILanguage,
        activeSessionDurationInSeconds: Int?,
        isMuted: Boolean?,
        playerShouldAutoplay: Boolean?,
    ): String? {
        val adUnitConfiguration = configuration.advertisingConfiguration?.adUnit
        val videoAdConfiguration = configuration.advertisingConfiguration?.videoAd
        // The TVPG rating parameter is included only when contentRatingTVPGEnabled is exactly
        // true. A missing configuration at any level leaves it false.
        val features = AdUnitCustomParametersFeatures(
            includeContentRatingTVPG = videoAdConfiguration?.csai?.ima?.contentRatingTVPGEnabled == true,
        )

        // A non-blank override tag is returned as is, before the hierarchy check, the NO_ADS rule
        // and the custom parameters. So it gets no Welredor cohorts and no jasper version. A
        // blank override is ignored.
        videoAdConfiguration?.csai?.ima?.adTagOverride?.let { override ->
            if (override.isNotBlank()) return override
        }

        // This flag also decides where the custom parameters come from below, not only the ad
        // unit.
        val isHierarchySetup = isAdUnitTypeHierarchy(configuration)
        var adsHierarchyParameters = buildHierarchyAdParameters(
            configuration = configuration,
            isAdUnitTypeHierarchy = isHierarchySetup,
            contentMetadata = contentMetadata,
            uiLanguage = uiLanguage,
            customParametersFeatures = features,
            activeSessionDurationInSeconds = activeSessionDurationInSeconds,
        )

        // The hierarchy says no video ads should be requested, abort
        if (adsHierarchyParameters?.shouldRequestVideoAds == false) {
            // Only an explicit false stops here. A null hierarchy result, as in the non-hierarchy
            // mode or an Invalid configuration, carries on to the default path.
            return null
        }

        // If we should have no ads for this content, abort
        if (contentMetadata.videoAdRule == JasperVideoAdRule.NO_ADS) {
            // This runs after the hierarchy lookup, so the hierarchy and its time-based exclusion
            // rules are evaluated even for content marked NO_ADS.
            return null
        }

        // Create ad unit
        val adUnit = adsHierarchyParameters?.adUnit ?: AdTagHelper.buildAdUnit(
            adUnitConfiguration = adUnitConfiguration,
            platformInformation = platformInformation,
            contentMetadata = contentMetadata,
            adZoneOverride = adZoneOverride,
        )

        // Create global custom params if needed
        val customParams = if (isHierarchySetup) {
            // In hierarchy mode the default custom parameters are never used. If the hierarchy
            // lookup returned null, this is null, even though the ad unit still falls back to
            // AdTagHelper.buildAdUnit.
            adsHierarchyParameters?.customParams
        } else {
            val defaultSetup = adUnitConfiguration?.default
            // Default custom parameters are built only when useCustomParameters is exactly true. A
            // null default setup or a null flag means none.
            val customParametersUsed = defaultSetup?.useCustomParameters == true
            if (customParametersUsed) {
                AdTagHelper.getDefaultCustomParameters(
                    adUnitConfiguration = adUnitConfiguration,
                    contentMetadata = contentMetadata,
                    customParametersFeatures = features,
                )
            } else {
                null
            }
        }.let {
            // After this step the list is never null. For example, hierarchy params [("a","1")],
            // cohorts ["12"] and version name v give [("a","1"), ("welredor","12"), ("jasper",
            // v)]. With none of the three, the result is an empty list.
            val params = addWelredorCohorts(configuration, it)
            appendJasperVersion(params, platformConfigurationUseCase.versionName)
        }

        // Only INDEX_EXCHANGE picks the Index Exchange builder. Every other result of
        // fromConfigValue, including one for a missing adMode, uses the master tag builder. Both
        // builders receive the same arguments.
        return when (
            JasperAdMode.fromConfigValue(videoAdConfiguration?.csai?.ima?.adMode)
        ) {
            JasperAdMode.INDEX_EXCHANGE -> AdTagHelper.buildIndexExchangeTagUrl(
                adUnit = adUnit,
                platform = platformInformation.platform,
                dataPrivacy = dataPrivacy,
                correlatorIdentifier = correlatorIdentifier,
                hierarchyCustomParameters = customParams,
                contentPackageId = contentMetadata.contentPackageId,
                videoAdConfiguration = videoAdConfiguration,
                uiLanguage = uiLanguage,
                url = urlProvider.url,
                isMuted = isMuted,
                playerShouldAutoplay = playerShouldAutoplay,
            )

            else -> AdTagHelper.buildMasterTagUrl(
                adUnit = adUnit,
                platform = platformInformation.platform,
                dataPrivacy = dataPrivacy,
                correlatorIdentifier = correlatorIdentifier,
                hierarchyCustomParameters = customParams,
                contentPackageId = contentMetadata.contentPackageId,
                videoAdConfiguration = videoAdConfiguration,
                uiLanguage = uiLanguage,
                url = urlProvider.url,
                isMuted = isMuted,
                playerShouldAutoplay = playerShouldAutoplay,
            )
        }
    }

    /**
     * A non-blank banner override skips the displayBanner rule, the hierarchy check and all custom
     * parameters except the Welredor and jasper ones. A blank override is ignored.
     */
    private fun buildBannerAdParameters(
        contentMetadata: JasperContentMetadata,
        configuration: JasperConfigurationProvider,
        uiLanguage: JasperUILanguage,
    ): JasperDisplayAdParameters? {
        // Check first if override is configured instead of querying ad unit hierarchy
        configuration.advertisingConfiguration
            ?.bannerAd
            ?.adUnitOverride
            ?.let { override ->
                if (override.isNotBlank()) {
                    // Unlike the video override, the display override still gets Welredor cohorts
                    // and the jasper version, through buildDisplayAdParameters.
                    return buildDisplayAdParameters(configuration, override, customParams = null)
                }
            }
        // Only an explicit false suppresses the banner. A null displayAdRule or a null
        // displayBanner builds the default display ad.
        return if (contentMetadata.displayAdRule?.displayBanner == false) {
            null
        } else {
            buildDefaultDisplayAd(contentMetadata, configuration, uiLanguage)
        }
    }

    /**
     * Every display ad path ends here. The customParams of the result is never null, because
     * appendJasperVersion turns null into a list.
     */
    private fun buildDisplayAdParameters(
        configuration: JasperConfigurationProvider,
        adUnit: String,
        customParams: List<Pair<String, String>>?,
    ): JasperDisplayAdParameters {
        val params = addWelredorCohorts(configuration, customParams)
        return JasperDisplayAdParameters(
            adUnit = adUnit,
            customParams = appendJasperVersion(params, platformConfigurationUseCase.versionName),
        )
    }

    /**
     * Banner and pause ads share this path. In hierarchy mode, shouldRequestAds is checked against
     * the hierarchy configuration before any parameters are built. The hierarchy parameters are
     * built with no session duration for the time-based exclusion rules.
     */
    private fun buildDefaultDisplayAd(
        contentMetadata: JasperContentMetadata,
        configuration: JasperConfigurationProvider,
        uiLanguage: JasperUILanguage,
    ): JasperDisplayAdParameters? {
        val adUnitConfiguration = configuration.advertisingConfiguration?.adUnit

        val isHierarchySetup = isAdUnitTypeHierarchy(configuration)
        if (isHierarchySetup) {
            // If the hierarchy configuration is null, this check is skipped.
            // buildHierarchyAdParameters then returns null, and the ad unit comes from
            // AdTagHelper.buildAdUnit.
            configuration.advertisingConfiguration?.adUnit?.hierarchy?.let {
                val shouldRequestAds = shouldRequestAds(
                    videoAdRuleProperty = contentMetadata,
                    hierarchyConfiguration = it,
                )
                if (!shouldRequestAds) {
                    return null
                }
            }
        }

        // Default features, so display ads never set the TVPG rating flag that the video path can
        // set.
        val features = AdUnitCustomParametersFeatures()

        val adsHierarchyParameters =
            buildHierarchyAdParameters(
                configuration = configuration,
                isAdUnitTypeHierarchy = isHierarchySetup,
                contentMetadata = contentMetadata,
                uiLanguage = uiLanguage,
                customParametersFeatures = features,
                activeSessionDurationInSeconds = null,
            )
        // Construct the set of additional query parameters
        val customParams =
            if (isHierarchySetup) {
                // As in the video path, hierarchy mode uses only the hierarchy's custom
                // parameters, with no fallback to the default ones.
                adsHierarchyParameters?.customParams
            } else {
                val defaultConfiguration = adUnitConfiguration?.default
                val useCustomParametersEnabled = defaultConfiguration?.useCustomParameters == true
                if (useCustomParametersEnabled) {
                    AdTagHelper.getDefaultCustomParameters(
                        adUnitConfiguration = adUnitConfiguration,
                        contentMetadata = contentMetadata,
                        customParametersFeatures = features,
                    )
                } else {
                    null
                }
            }
        // The hierarchy's ad unit wins. Otherwise the unit is built from the default configuration
        // and the current adZoneOverride.
        val adUnit =
            adsHierarchyParameters?.adUnit
                ?: AdTagHelper.buildAdUnit(
                    adUnitConfiguration = adUnitConfiguration,
                    platformInformation = platformInformation,
                    contentMetadata = contentMetadata,
                    adZoneOverride = adZoneOverride,
                )
        return buildDisplayAdParameters(configuration, adUnit, customParams)
    }

    /**
     * Same flow as buildBannerAdParameters, but it reads the pauseAd override and the displayPause
     * rule. Only displayPause == false suppresses the ad.
     */
    private fun buildPauseAdParameters(
        contentMetadata: JasperContentMetadata,
        configuration: JasperConfigurationProvider,
        uiLanguage: JasperUILanguage,
    ): JasperDisplayAdParameters? {
        configuration.advertisingConfiguration
            ?.pauseAd
            ?.adUnitOverride
            ?.let { override ->
                if (override.isNotBlank()) {
                    return buildDisplayAdParameters(configuration, override, customParams = null)
                }
            }
        return if (contentMetadata.displayAdRule?.displayPause == false) {
            null
        } else {
            buildDefaultDisplayAd(contentMetadata, configuration, uiLanguage)
        }
    }

    /**
     * Returns null when the ad unit type is not hierarchy, when no hierarchy configuration exists,
     * or when the lookup gives Invalid or any other result. Parameters results pass through the
     * time-based exclusion rules before they are returned.
     */
    private fun buildHierarchyAdParameters(
        configuration: JasperConfigurationProvider,
        isAdUnitTypeHierarchy: Boolean,
        contentMetadata: JasperContentMetadata,
        uiLanguage: JasperUILanguage,
        customParametersFeatures: AdUnitCustomParametersFeatures,
        activeSessionDurationInSeconds: Int?,
    ): Parameters? {
        var adChainParameters: Parameters? = null
        if (isAdUnitTypeHierarchy) {
            val advertisingConfiguration = configuration.advertisingConfiguration
            val adsHierarchyParameters =
                advertisingConfiguration?.adUnit?.hierarchy?.let { hierarchy ->
                    adsHierarchyUseCase.getParameters(
                        uiLanguage = uiLanguage,
                        platformInformation = platformInformation,
                        hierarchyConfiguration = hierarchy,
                        contentMetadata = contentMetadata,
                        customParametersFeatures = customParametersFeatures,
                    )
                }
            adChainParameters =
                when (adsHierarchyParameters) {
                    is Parameters -> {
                        // The exclusion rules come from videoAd.csai for every caller, so banner
                        // and pause lookups get the same time-based rules as video. A null rules
                        // configuration is passed on as null.
                        val csaiExclusionRules = configuration.advertisingConfiguration?.videoAd?.csai?.exclusionRules
                        val timeBasedRules = csaiExclusionRules?.timeBased
                        JasperAdExclusionRulesHelper.applyTimeBasedRules(
                            configuration = timeBasedRules,
                            parameters = adsHierarchyParameters,
                            activeSessionDurationInSeconds = activeSessionDurationInSeconds,
                        )
                    }
                    is Invalid -> {
                        // An Invalid configuration is logged under the "AdsUseCase" tag and
                        // becomes null, so callers go on with the default ad unit builder.
                        JasperLogger.getInstance().e(
                            "AdsUseCase",
                            "Invalid ads brand configuration. Could not properly build ad unit from ads hierarchy.",
                        )
                        null
                    }
                    else -> {
                        // This covers a null result from a missing hierarchy configuration.
                        null
                    }
                }
        }
        return adChainParameters
    }

    /**
     * The player's startMuted setting wins. Otherwise the current value of the isMuted publisher
     * is used. When there is no current value, getCurrentOrNull gives null, which counts as not
     * muted.
     */
    private fun isPlaybackStartingMuted(
        playbackInformation: JasperPlaybackInformation,
        isMuted: Publisher<Boolean>,
    ): Boolean {
        // If player config forces playback to start muted we always want to perform the request with the flag
        return if (playbackInformation.startMuted) {
            true
        } else {
            isMuted.getCurrentOrNull() == true
        }
    }

    /**
     * True when the configured strategy is ALWAYS or WITH_SOUND, or when the session does not come
     * from INITIAL_PLAYBACK. For example, any other strategy on INITIAL_PLAYBACK gives false, but
     * the same strategy coming from elsewhere gives true.
     */
    private fun shouldAutoPlay(
        playbackSessionContextComingFrom: JasperPlaybackSessionContextComingFrom,
        autoPlayStrategyConfiguration: String?,
    ): Boolean =
        listOf(
            JasperAutoPlayStrategy.ALWAYS,
            JasperAutoPlayStrategy.WITH_SOUND,
        ).contains(JasperAutoPlayStrategy.fromConfigValue(autoPlayStrategyConfiguration)) ||
            playbackSessionContextComingFrom != JasperPlaybackSessionContextComingFrom.INITIAL_PLAYBACK

    /**
     * Only a type that maps to HIERARCHY counts. A missing advertising configuration or ad unit is
     * handed to fromConfigValue as null.
     */
    private fun isAdUnitTypeHierarchy(configuration: JasperConfigurationProvider): Boolean =
        JasperAdUnitType.fromConfigValue(configuration.advertisingConfiguration?.adUnit?.type) == JasperAdUnitType.HIERARCHY

    /**
     * Always returns a list. A null list becomes empty, and ("jasper", version) is appended last
     * only when the version name is non-null.
     */
    private fun appendJasperVersion(
        list: List<Pair<String, String>>?,
        jasperVersionName: String?,
    ) = (list ?: emptyList()) + listOfNotNull(jasperVersionName?.let { "jasper" to it })

    /**
     * isLive decides whether the live or the VOD flag of the banner configuration is checked. The
     * configuration may be null here and is checked through the same extensions.
     */
    override fun bannerAdUnit(
        contentMetadata: JasperContentMetadata,
        configuration: JasperConfigurationProvider,
        uiLanguage: JasperUILanguage,
    ): JasperDisplayAdParameters? {
        val adConfiguration = configuration.advertisingConfiguration?.bannerAd
        val isContentEnabled =
            (contentMetadata.isLive && adConfiguration.isEnabledForLive()) ||
                (!contentMetadata.isLive && adConfiguration.isEnabledForVOD())
        return if (!isContentEnabled) {
            null
        } else {
            buildBannerAdParameters(contentMetadata, configuration, uiLanguage)
        }
    }

    /**
     * Same live or VOD check against the video ad configuration. isPlaybackStartingMuted is passed
     * on to the builder as isMuted.
     */
    override fun imaAdTag(
        contentMetadata: JasperContentMetadata,
        configuration: JasperConfigurationProvider,
        dataPrivacy: JasperDataPrivacyConfiguration,
        correlatorIdentifier: String,
        uiLanguage: JasperUILanguage,
        activeSessionDurationInSeconds: Int?,
        isPlaybackStartingMuted: Boolean?,
        playerShouldAutoplay: Boolean?,
    ): String? {
        val adConfiguration = configuration.advertisingConfiguration?.videoAd
        val isContentEnabled =
            (contentMetadata.isLive && adConfiguration.isEnabledForLive()) ||
                (!contentMetadata.isLive && adConfiguration.isEnabledForVOD())
        return if (!isContentEnabled) {
            null
        } else {
            buildImaAdTag(
                configuration = configuration,
                contentMetadata = contentMetadata,
                dataPrivacy = dataPrivacy,
                correlatorIdentifier = correlatorIdentifier,
                uiLanguage = uiLanguage,
                activeSessionDurationInSeconds = activeSessionDurationInSeconds,
                isMuted = isPlaybackStartingMuted,
                playerShouldAutoplay = playerShouldAutoplay,
            )
        }
    }

    /**
     * Mute state and autoplay are worked out before the tag is built. The correlator is the
     * current epoch time in milliseconds as a decimal string, so each call produces a new
     * correlator.
     */
    override fun imaParameters(
        playbackInformation: JasperPlaybackInformation,
        playbackSessionInformation: JasperPlaybackSessionInfo,
        contentMetadata: JasperContentMetadata,
        configuration: JasperConfigurationProvider,
        dataPrivacy: JasperDataPrivacyConfiguration,
        uiLanguage: JasperUILanguage,
        isMuted: Publisher<Boolean>,
        activeSessionDurationInSeconds: Int?,
    ): JasperIMAParameters {
        val playerStartingMuted =
            isPlaybackStartingMuted(
                playbackInformation = playbackInformation,
                isMuted = isMuted,
            )
        val autoPlay =
            shouldAutoPlay(
                playbackSessionContextComingFrom = playbackSessionInformation.playbackSessionContext.comingFrom,
                autoPlayStrategyConfiguration = configuration.playerConfiguration?.autoPlayStrategy,
            )
        // publisherProvidedIdentifier checks the raw enabled flag, while addWelredorCohorts uses
        // the isEnabled extension to decide whether cohorts are added.
        return JasperIMAParameters(
            adTag =
                imaAdTag(
                    contentMetadata = contentMetadata,
                    configuration = configuration,
                    dataPrivacy = dataPrivacy,
                    correlatorIdentifier = Clock.System.now().toEpochMilliseconds().toString(),
                    uiLanguage = uiLanguage,
                    isPlaybackStartingMuted = playerStartingMuted,
                    playerShouldAutoplay = autoPlay,
                    activeSessionDurationInSeconds = activeSessionDurationInSeconds,
                ),
            publisherProvidedIdentifier =
                if (configuration.analyticsConfiguration
                        ?.welredor
                        ?.enabled == true
                ) {
                    // The identifier is requested only when Welredor's enabled flag is exactly
                    // true.
                    welredorUseCase.publisherProvidedIdentifier()
                } else {
                    null
                },
        )
    }

    /**
     * Same live or VOD check against the pause ad configuration before the pause parameters are
     * built.
     */
    override fun pauseAdUnit(
        contentMetadata: JasperContentMetadata,
        configuration: JasperConfigurationProvider,
        uiLanguage: JasperUILanguage,
    ): JasperDisplayAdParameters? {
        val adConfiguration = configuration.advertisingConfiguration?.pauseAd
        val isContentEnabled =
            (contentMetadata.isLive && adConfiguration.isEnabledForLive()) ||
                (!contentMetadata.isLive && adConfiguration.isEnabledForVOD())
        return if (!isContentEnabled) {
            null
        } else {
            buildPauseAdParameters(contentMetadata, configuration, uiLanguage)
        }
    }

    /**
     * Passing null clears the override. The new value only affects ads built after this call, and
     * only where the hierarchy supplies no ad unit.
     */
    override fun setAdZoneOverride(adZoneConfiguration: JasperAdZoneConfiguration?) {
        this.adZoneOverride = adZoneConfiguration
    }

    /**
     * Forwards the error, or null, to the repository that backs videoAdError.
     */
    override fun setVideoAdError(error: JasperPlatformAdErrorTelemetryEvent?) {
        repository.setVideoAdError(error)
    }
}
