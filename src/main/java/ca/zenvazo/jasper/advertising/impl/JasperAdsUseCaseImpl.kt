/*
 * Decides whether video, banner and pause ads apply to a piece of content, and builds their
 * targeting. adTag checks live/VOD enablement (or SSAI). buildAdTag then either reformats a
 * non-blank tag override, or resolves hierarchy parameters and falls back to AdTagHelper's ad
 * unit. It appends Welredor segments and picks an Index Exchange or master tag URL by ad mode.
 * Banner and pause units follow the same override-or-hierarchy pattern through
 * hierarchyDisplayParameters. The ad zone override set by setAdZoneOverride is mutable state read
 * by every fallback ad unit build, and video ad errors are passed through to the repository.
 */
package ca.zenvazo.jasper.advertising.impl

import ca.zenvazo.jasper.advertising.AdsHierarchyParameters
import ca.zenvazo.jasper.advertising.JasperAdsRepository
import ca.zenvazo.jasper.advertising.JasperAdsUseCase
import ca.zenvazo.jasper.advertising.JasperDisplayAdParameters
import ca.zenvazo.jasper.analytics.welredor.JasperWelredorService
import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.config.models.JasperAdMode
import ca.zenvazo.jasper.api.config.models.JasperAdUnitType
import ca.zenvazo.jasper.api.config.models.JasperAdZoneConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.isEnabledForLive
import ca.zenvazo.jasper.api.config.models.isEnabledForVOD
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperIMAParameters
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdErrorTelemetryEvent
import ca.zenvazo.jasper.url.JasperUrlProvider
import ca.zenvazo.jasper.utils.JasperOptional
import io.ktor.http.encodeURLParameter
import io.ktor.http.parseUrlEncodedParameters
import io.ktor.util.toMap
import kotlinx.datetime.Clock
import org.reactivestreams.Publisher

/**
 * Builds video ad tags, IMA parameters and banner/pause display ad units from the brand
 * configuration. It attaches Welredor segments when that analytics integration is enabled.
 */
internal class JasperAdsUseCaseImpl(
    private val platformInformation: JasperPlatformInformation,
    private val welredorService: JasperWelredorService,
    private val urlProvider: JasperUrlProvider = JasperUrlProvider.none,
    private val repository: JasperAdsRepository
) : JasperAdsUseCase {

    /**
     * Held until replaced, and null means no override. It is passed to AdTagHelper.buildAdUnit
     * only when hierarchy resolution yields no parameters, so it does not change hierarchy-derived
     * units or non-blank unit overrides.
     */
    private var adZoneOverride: JasperAdZoneConfiguration? = null
    /**
     * Created per instance and used only by resolveHierarchyParameters.
     */
    private val hierarchyUseCase = AdsHierarchyUseCaseImpl()

    // For SSAI, turns a full ad tag URL into "iu&other params&cust_params=<encoded>".
    private fun toSsaiAdTag(adTagOverride: String, isSSAI: Boolean): String {
        // Client-side requests get the override back unchanged, as a full URL.
        if (!isSSAI) return adTagOverride

        val baseUrl = "https://pubads.g.doubleclick.net/gampad/ads?"

        // Everything up to and including the first "?" is dropped, whatever the scheme or host,
        // such as baseUrl. A string without "?" is parsed whole as the query.
        val query = adTagOverride.substringAfter('?')
        // Values are decoded here. toMap keeps every value per key, but only the first value of
        // each key is used below.
        val params = query.parseUrlEncodedParameters().toMap()

        val iu = params["iu"]?.firstOrNull()
        // The value decoded by parsing is encoded once more, so an input of "k%3Dv" comes back as
        // "k%3Dv" again rather than "k=v".
        val custParams = params["cust_params"]?.firstOrNull()?.encodeURLParameter()

        // Each remaining key keeps only its first value, re-encoded. A key with an empty value
        // list becomes "key=".
        val otherParams =
            params
                .filterKeys { it != "iu" && it != "cust_params" }
                .map { "${it.key}=${it.value.firstOrNull().orEmpty().encodeURLParameter()}" }
                .joinToString("&")

        return "${iu.orEmpty()}" +
                "&$otherParams" +
                (custParams?.let { "&cust_params=$it" } ?: "")
    }

    private fun appendWelredorParams(
        configuration: JasperBrandConfiguration,
        params: List<Pair<String, String>>?
    ): List<Pair<String, String>>? {
        // When Welredor is disabled, params pass through unchanged, including null.
        if (!(configuration.analyticsConfiguration?.welredor.isEnabled())) return params

        // Segments are read from the service at call time, so each tag reflects whatever the
        // service holds at that moment.
        val welredorEntry = welredorService.currentSegments
            ?.takeIf { it.isNotEmpty() }
            ?.let { "welredor" to it.joinToString(",") }

        // With no segments or an empty list, params are returned as-is. Otherwise segments
        // ["1","2"] append ("welredor", "1,2"), and null params become a one-entry list.
        return welredorEntry?.let { entry -> params?.plus(entry) ?: listOf(entry) } ?: params
    }

    private fun buildAdTag(
        configuration: JasperBrandConfiguration,
        contentMetadata: JasperContentMetadata,
        correlatorIdentifier: String,
        isSSAI: Boolean,
        uiLanguage: JasperLanguage,
        activeSessionDurationInSeconds: Int?
    ): String? {
        val adsConfig = configuration.advertisingConfiguration
        val ad = adsConfig?.videoAd

        // A non-blank tag override skips hierarchy resolution, the time-based exclusion rules and
        // the Welredor segments.
        ad?.adTagOverride?.takeIf { it.isNotBlank() }?.let { override ->
            return toSsaiAdTag(override, isSSAI)
        }

        val hierarchyParams = resolveHierarchyParameters(
            configuration, contentMetadata, isSSAI, uiLanguage, activeSessionDurationInSeconds
        )
        // Only an explicit false from the time-based rules suppresses the tag. Null parameters (no
        // hierarchy, or an invalid one) fall through to the configured ad unit.
        if (hierarchyParams?.shouldRequestVideoAds == false) return null

        // The hierarchy ad unit wins when present. Otherwise the unit is built from the configured
        // ad unit, the platform, the content and the current ad zone override.
        val adUnit = hierarchyParams?.adUnit
            ?: AdTagHelper.buildAdUnit(adsConfig?.adUnit, platformInformation, contentMetadata, adZoneOverride)

        // Hierarchy custom params are the base. When no hierarchy applies they start as null, so
        // the list may hold only the Welredor entry or stay null.
        val params = appendWelredorParams(configuration, hierarchyParams?.customParams)

        // Any mode other than INDEX_EXCHANGE, including one that fromConfigValue does not map to
        // it, uses the master tag. Only the Index Exchange builder receives urlProvider's URL, and
        // that provider defaults to JasperUrlProvider.none.
        return when (JasperAdMode.fromConfigValue(ad?.adMode)) {
            JasperAdMode.INDEX_EXCHANGE -> {
                AdTagHelper.buildIndexExchangeTagUrl(
                    adUnit,
                    platformInformation.platform,
                    correlatorIdentifier,
                    params,
                    contentMetadata.contentPackageId,
                    ad,
                    isSSAI,
                    uiLanguage,
                    urlProvider.getUrl(),
                )
            }

            else -> {
                AdTagHelper.buildMasterTagUrl(
                    adUnit,
                    platformInformation.platform,
                    correlatorIdentifier,
                    params,
                    contentMetadata.contentPackageId,
                    ad,
                    isSSAI,
                    uiLanguage,
                )
            }
        }
    }

    /**
     * A banner override unit carries only Welredor segments as params, never hierarchy custom
     * params.
     */
    private fun bannerDisplayParameters(
        contentMetadata: JasperContentMetadata,
        configuration: JasperBrandConfiguration,
        uiLanguage: JasperLanguage
    ): JasperDisplayAdParameters =
        configuration.advertisingConfiguration?.bannerAd?.adUnitOverride
            ?.takeIf { it.isNotBlank() }
            ?.let { override ->
                JasperDisplayAdParameters(override, appendWelredorParams(configuration, null))
            }
            ?: hierarchyDisplayParameters(contentMetadata, configuration, uiLanguage)

    /**
     * Shared by banner and pause units. It resolves the hierarchy as non-SSAI with a null session
     * duration, and that null is what the time-based rules receive. Without hierarchy parameters
     * it falls back to AdTagHelper's unit with null params, and both paths then append Welredor
     * segments.
     */
    private fun hierarchyDisplayParameters(
        contentMetadata: JasperContentMetadata,
        configuration: JasperBrandConfiguration,
        uiLanguage: JasperLanguage
    ): JasperDisplayAdParameters =
        (resolveHierarchyParameters(configuration, contentMetadata, false, uiLanguage, null)
            ?.let { params -> params.adUnit to params.customParams }
            ?: (AdTagHelper.buildAdUnit(
                configuration.advertisingConfiguration?.adUnit,
                platformInformation,
                contentMetadata,
                adZoneOverride
            ) to null)
            ).let { (adUnit, params) ->
            JasperDisplayAdParameters(adUnit, appendWelredorParams(configuration, params))
        }

    /**
     * Same as bannerDisplayParameters, but reads the pauseAd override.
     */
    private fun pauseDisplayParameters(
        contentMetadata: JasperContentMetadata,
        configuration: JasperBrandConfiguration,
        uiLanguage: JasperLanguage
    ): JasperDisplayAdParameters =
        configuration.advertisingConfiguration?.pauseAd?.adUnitOverride
            ?.takeIf { it.isNotBlank() }
            ?.let { override ->
                JasperDisplayAdParameters(override, appendWelredorParams(configuration, null))
            }
            ?: hierarchyDisplayParameters(contentMetadata, configuration, uiLanguage)

    /**
     * Returns null unless the ad unit type is HIERARCHY and a hierarchy is configured. Callers
     * treat null as "build from the configured ad unit".
     */
    private fun resolveHierarchyParameters(
        configuration: JasperBrandConfiguration,
        contentMetadata: JasperContentMetadata,
        isSSAI: Boolean,
        uiLanguage: JasperLanguage,
        activeSessionDurationInSeconds: Int?
    ): AdsHierarchyParameters.Parameters? {
        val adsConfig = configuration.advertisingConfiguration
        if (JasperAdUnitType.fromConfigValue(adsConfig?.adUnit?.type) != JasperAdUnitType.HIERARCHY) return null

        val hierarchy = adsConfig?.adUnit?.hierarchy ?: return null
        return when (val hierarchyParams = hierarchyUseCase.getParameters(
            uiLanguage, platformInformation, hierarchy, contentMetadata, isSSAI
        )) {
            is AdsHierarchyParameters.Parameters -> {
                // The video ad's time-based rules are applied here. Banner and pause units resolve
                // through this same path, so they use those rules too.
                val timeBasedRules = adsConfig.videoAd?.exclusionRules?.timeBased
                AdExclusionRulesHelper.applyTimeBasedRules(
                    timeBasedRules, hierarchyParams, activeSessionDurationInSeconds
                )
            }

            is AdsHierarchyParameters.Invalid -> {
                // An invalid hierarchy is logged and then handled like a missing one, so callers
                // fall back instead of failing.
                JasperLogger.instance.e(
                    ADS_TAG,
                    "Invalid ads brand configuration. Could not properly build ad unit from ads hierarchy."
                )
                null
            }

            else -> null
        }
    }

    /**
     * Exposes the repository's stream directly, and setVideoAdError writes into that same
     * repository.
     */
    override val videoAdError: Publisher<JasperOptional<JasperPlatformAdErrorTelemetryEvent>> =
        repository.videoAdError

    override fun adTag(
        contentMetadata: JasperContentMetadata,
        configuration: JasperBrandConfiguration,
        correlatorIdentifier: String,
        isSSAI: Boolean,
        uiLanguage: JasperLanguage,
        activeSessionDurationInSeconds: Int?,
    ): String? {
        val ad = configuration.advertisingConfiguration?.videoAd
        // SSAI bypasses the live/VOD enablement checks. For example, live content with live video
        // ads disabled still gets a tag when isSSAI is true.
        return if ((contentMetadata.isLive && ad.isEnabledForLive) ||
            (!contentMetadata.isLive && ad.isEnabledForVOD)
            || isSSAI
        ) {
            buildAdTag(
                configuration,
                contentMetadata,
                correlatorIdentifier,
                isSSAI,
                uiLanguage,
                activeSessionDurationInSeconds,
            )
        } else null
    }

    override fun bannerAdUnit(
        contentMetadata: JasperContentMetadata,
        configuration: JasperBrandConfiguration,
        uiLanguage: JasperLanguage,
    ): JasperDisplayAdParameters? {

        val ad = configuration.advertisingConfiguration?.bannerAd

        // Only the flag for the content's own kind counts: live content reads the live flag, and
        // all other content reads the VOD flag.
        return if ((contentMetadata.isLive && ad.isEnabledForLive) || (!contentMetadata.isLive && ad.isEnabledForVOD)) {
            bannerDisplayParameters(contentMetadata, configuration, uiLanguage)
        } else {
            null
        }
    }

    override fun imaParameters(
        contentMetadata: JasperContentMetadata,
        configuration: JasperBrandConfiguration,
        includesInStreamAds: Boolean,
        uiLanguage: JasperLanguage,
        activeSessionDurationInSeconds: Int?,
    ): JasperIMAParameters {
        // With in-stream ads the tag is skipped entirely. Otherwise it is built as a client-side
        // (non-SSAI) request, with the current time in epoch milliseconds as a decimal string for
        // the correlator.
        val adTag = if (includesInStreamAds) null else adTag(
            contentMetadata,
            configuration,
            Clock.System.now().toEpochMilliseconds().toString(),
            false,
            uiLanguage,
            activeSessionDurationInSeconds,
        )

        // Null when Welredor is disabled or its configuration is absent. Otherwise the hash is
        // read from the service at call time.
        val welredorUserIdHash =
            if (configuration.analyticsConfiguration?.welredor?.enabled == true) {
                welredorService.currentUserIdHash
            } else null

        return JasperIMAParameters(
            welredorUserIdHash,
            adTag
        )
    }

    override fun pauseAdUnit(
        contentMetadata: JasperContentMetadata,
        configuration: JasperBrandConfiguration,
        uiLanguage: JasperLanguage,
    ): JasperDisplayAdParameters? {
        val ad = configuration.advertisingConfiguration?.pauseAd

        return if ((contentMetadata.isLive && ad.isEnabledForLive) || (!contentMetadata.isLive && ad.isEnabledForVOD)) {
            pauseDisplayParameters(contentMetadata, configuration, uiLanguage)
        } else {
            null
        }
    }

    /**
     * Affects only later builds; parameters already returned keep the earlier zone.
     */
    override fun setAdZoneOverride(adZoneConfiguration: JasperAdZoneConfiguration?) {
        this.adZoneOverride = adZoneConfiguration
    }

    override fun setVideoAdError(error: JasperPlatformAdErrorTelemetryEvent?) {
        repository.setVideoAdError(error)
    }

    companion object {
        /**
         * Tag used when logging an invalid hierarchy configuration.
         */
        private const val ADS_TAG = "AdsUseCase"
    }
}
