/*
 * Builds ad unit paths and video ad request URLs from brand advertising configuration and content
 * metadata. buildAdUnit picks an ad unit by platform, device type and live or on-demand content,
 * then either rewrites it into a rev-share path or appends an ad zone segment. buildDisplayAdUnit
 * applies the same rev-share rule to a display ad unit. buildIndexExchangeTagUrl and
 * buildMasterTagUrl each gather ordered query entries from their own IMA configuration branch and
 * join them with "&" after a base address. The object keeps no state apart from the Json instance,
 * which is used only to encode the index exchange common attributes.
 */
package ca.zenvazo.jasper.advertising.impl

import ca.zenvazo.jasper.advertising.AdUnitCustomParametersFeatures
import ca.zenvazo.jasper.api.config.models.JasperAdZoneConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingAdUnitConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdIndexExchangeCommonAttributes
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdIndexExchangeConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdMasterTagConfiguration
import ca.zenvazo.jasper.api.config.models.get
import ca.zenvazo.jasper.api.config.models.isAdZoneEnabled
import ca.zenvazo.jasper.api.config.models.mergeWith
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformType
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUILanguage

import com.dralanor.trikot.foundation.strings.normalize
import com.newrelic.agent.android.instrumentation.Instrumented

import io.ktor.http.encodeURLParameter

import kotlinx.serialization.json.Json

@Instrumented
internal object AdTagHelper {
    /**
     * Only used for encoding, in the ix_ca entry of buildIndexExchangeTagUrl.
     */
    private val json = Json {
        isLenient = true
    }

    /**
     * Returns "key=value" style entries in a fixed order that becomes the query string order;
     * entries that come back null are dropped instead of producing empty keys.
     */
    private fun buildIndexExchangeQueryParameters(
        adUnit: String,
        platform: JasperPlatform,
        dataPrivacy: JasperDataPrivacyConfiguration,
        correlatorIdentifier: String,
        hierarchyCustomParameters: List<Pair<String, String>>?,
        contentPackageId: String,
        indexExchangeConfiguration: JasperBrandAdvertisingVideoAdIndexExchangeConfiguration?,
        uiLanguage: JasperUILanguage,
        isMuted: Boolean?,
        playerShouldAutoplay: Boolean?
    ): List<String> {
        val iu = QueryParameterKey.IU.toKeyValue(adUnit)
        val hl = QueryParameterKey.HL.toKeyValue(uiLanguage.code)
        val cmsId = QueryParameterKey.CMS_ID.toKeyValue(indexExchangeConfiguration?.cmsId)
        val correlator = QueryParameterKey.CORRELATOR.toKeyValue(correlatorIdentifier)
        // SZ is constructed with the index exchange default size, and the size looked up for
        // uiLanguage is handed to toKeyValue; that lookup is null when there is no configuration
        // or no size.
        val sz = QueryParameterKey.SZ(JasperBrandAdvertisingVideoAdIndexExchangeConfiguration.INDEX_EXCHANGE_SIZE_CONFIGURATION_DEFAULT)
            .toKeyValue(indexExchangeConfiguration?.size?.get(uiLanguage))
        val vid = QueryParameterKey.VID.toKeyValue(contentPackageId)
        val gdfpReq = QueryParameterKey.GDFP_REQ.toKeyValue(indexExchangeConfiguration?.isOnAdManagerSchema)
        val output = QueryParameterKey.OUTPUT.toKeyValue(indexExchangeConfiguration?.adOutputFormat)
        val unviewedPositionStart = QueryParameterKey.UNVIEWED_POSITION_START.toKeyValue(indexExchangeConfiguration?.hasDelayedImpressions)
        val pp = QueryParameterKey.PP.toKeyValueOrNull(platform)
        val ciuSzs = QueryParameterKey.CIU_SZS.toKeyValueOrNull(indexExchangeConfiguration?.companionSizes)
        // CUST_PARAMS takes the hierarchy pairs at construction, and they may be null.
        val custParams = QueryParameterKey.CUST_PARAMS(hierarchyCustomParameters).toKeyValue()
        val env = QueryParameterKey.ENV.toKeyValue()
        val adRule = QueryParameterKey.AD_RULE.toKeyValue()
        val whyThisAd = QueryParameterKey.WHY_THIS_AD.toKeyValue(indexExchangeConfiguration?.whyThisAd)
        val videoPlayMuted = QueryParameterKey.VIDEO_PLAY_MUTED.toKeyValueOrNull(
            platform = platform,
            isMuted = isMuted
        )
        // Unlike the muted entry, the autoplay entry also takes the configuration's
        // forceVideoPlayAutomatic flag, so configuration can influence it alongside the player's
        // own flag.
        val videoPlayAutomatic = QueryParameterKey.VIDEO_PLAY_AUTOMATIC.toKeyValueOrNull(
            forceVideoPlayAutomatic = indexExchangeConfiguration?.forceVideoPlayAutomatic,
            platform = platform,
            playerShouldAutoplay = playerShouldAutoplay
        )
        val noPersonalAds = QueryParameterKey.NO_PERSONAL_ADS.toKeyValue(dataPrivacy)
        val deviceId = QueryParameterKey.DEVICE_ID.toKeyValueOrNull(indexExchangeConfiguration?.deviceId)
        val deviceType = QueryParameterKey.TYPE.toKeyValueOrNull(indexExchangeConfiguration?.deviceType)
        val limitAdTracking = QueryParameterKey.LIMIT_AD_TRACKING.toKeyValueOrNull(indexExchangeConfiguration?.limitAdTracking)

        // The order here is the order sent. For example, with a null indexExchangeConfiguration
        // the ciuSzs, deviceId, deviceType and limitAdTracking inputs are all null, and any of
        // those entries that come back null are removed.
        return listOfNotNull(
            iu,
            hl,
            cmsId,
            correlator,
            sz,
            vid,
            gdfpReq,
            output,
            unviewedPositionStart,
            pp,
            ciuSzs,
            custParams,
            env,
            adRule,
            whyThisAd,
            videoPlayMuted,
            videoPlayAutomatic,
            noPersonalAds,
            deviceId,
            deviceType,
            limitAdTracking
        )
    }

    /**
     * Without a rev-share code, the returned path either starts with "/" or is empty, and may then
     * get an ad zone suffix. With a rev-share code, it is a slash-joined rev-share path that also
     * starts with "/". Example: a phone playing live content with adUnitPhoneForLive null and
     * adUnitPhoneForVOD "abc/def" yields "/abc/def", because getComputedAdUnit falls back to the
     * phone VOD unit before the generic units are ever consulted.
     */
    fun buildAdUnit(
        adUnitConfiguration: JasperBrandAdvertisingAdUnitConfiguration?,
        platformInformation: JasperPlatformInformation,
        contentMetadata: JasperContentMetadata,
        adZoneOverride: JasperAdZoneConfiguration? = null
    ): String {
        // The web branch has no generic fallback of its own, so this trailing ?: "" is what turns
        // a missing web ad unit into an empty string.
        val baseAdUnit = when (platformInformation.platform) {
            JasperPlatform.WEB, JasperPlatform.WEB_TV ->
                getComputedAdUnit(
                    adUnitConfiguration?.default?.adUnitForVOD,
                    adUnitConfiguration?.default?.adUnitForLive,
                    contentMetadata.isLive
                )?.let { "/$it" }

            else -> {
                (if (platformInformation.type == JasperPlatformType.TABLET) {
                    getComputedAdUnit(
                        adUnitConfiguration?.default?.adUnitTabletForVOD,
                        adUnitConfiguration?.default?.adUnitTabletForLive,
                        contentMetadata.isLive
                    )?.let { "/$it" }
                } else {
                    getComputedAdUnit(
                        adUnitConfiguration?.default?.adUnitPhoneForVOD,
                        adUnitConfiguration?.default?.adUnitPhoneForLive,
                        contentMetadata.isLive
                    )?.let { "/$it" }
                }) ?: getComputedAdUnit(
                    adUnitConfiguration?.default?.adUnitForVOD,
                    adUnitConfiguration?.default?.adUnitForLive,
                    contentMetadata.isLive
                )?.let { "/$it" } ?: ""
            }
        } ?: ""

        // A rev-share code takes precedence over ad zones, so adZoneOverride is ignored in that
        // case. The leading "/" is added here because buildRevShareAdUnitPath joins its segments
        // without one.
        return if (contentMetadata.revShare?.revShareCode != null) {
            "/" + buildRevShareAdUnitPath(contentMetadata, baseAdUnit)
        } else {
            // An explicit adZoneOverride replaces the configured default zone; when both are null,
            // applyAdZone receives null.
            applyAdZone(baseAdUnit, adZoneOverride ?: adUnitConfiguration?.default?.adZone, contentMetadata)
        }
    }

    /**
     * Same rev-share rule as buildAdUnit, but no leading "/" is added. Without a rev-share code
     * the input is returned untouched, including null. With a code and a null base, the path
     * starts with the built-in default parental segment.
     */
    fun buildDisplayAdUnit(
        baseAdUnit: String?,
        contentMetadata: JasperContentMetadata
    ): String? {
        return if (contentMetadata.revShare?.revShareCode != null) {
            buildRevShareAdUnitPath(contentMetadata, baseAdUnit)
        } else {
            baseAdUnit
        }
    }

    fun buildIndexExchangeTagUrl(
        adUnit: String,
        platform: JasperPlatform,
        dataPrivacy: JasperDataPrivacyConfiguration,
        correlatorIdentifier: String,
        hierarchyCustomParameters: List<Pair<String, String>>?,
        contentPackageId: String,
        videoAdConfiguration: JasperBrandAdvertisingVideoAdConfiguration?,
        uiLanguage: JasperUILanguage,
        url: String? = null,
        isMuted: Boolean? = null,
        playerShouldAutoplay: Boolean? = null
    ): String {
        // Only the csai.ima.indexExchange branch of the video configuration is read. A null
        // anywhere along that chain leaves every configuration-driven entry empty or null.
        val indexExchangeConfiguration = videoAdConfiguration?.csai?.ima?.indexExchange

        val queryParameters = buildIndexExchangeQueryParameters(
            adUnit,
            platform,
            dataPrivacy,
            correlatorIdentifier,
            hierarchyCustomParameters,
            contentPackageId,
            indexExchangeConfiguration,
            uiLanguage,
            isMuted,
            playerShouldAutoplay
        )

        val indexExchangeParameters = indexExchangeConfiguration?.let {
            // When optimized pods are enabled, the common attributes are merged with an attributes
            // object built from commonAttributesOptimizedDurations. Otherwise they are sent as
            // configured.
            val commonAttributes = if (it.indexOptimizedPodEnabled == true) {
                it.commonAttributes.mergeWith(
                    JasperBrandAdvertisingVideoAdIndexExchangeCommonAttributes(
                        optimizedPodDurations = it.commonAttributesOptimizedDurations
                    )
                )
            } else {
                it.commonAttributes
            }

            // The configured URL wins over the caller's url. Both are URL-encoded here, so
            // descriptionUrl can fall back to pageUrl without being encoded twice.
            val pageUrl = it.url?.encodeURLParameter()
                ?: url?.encodeURLParameter()
            val descriptionUrl = it.descriptionUrl?.encodeURLParameter()
                ?: pageUrl

            // The page URL is sent twice, as url and as ix_u. ix_ca carries the common attributes
            // as JSON that is then URL-encoded so it fits in one query value. ix_vt is always
            // present whenever a configuration exists.
            listOfNotNull(
                it.indexSiteId?.let { "ix_s=$it" },
                "ix_vt=https://pubads.g.doubleclick.net/gampad/ads",
                commonAttributes?.let {
                    "ix_ca=" + json.encodeToString(
                        JasperBrandAdvertisingVideoAdIndexExchangeCommonAttributes.serializer(),
                        it
                    ).encodeURLParameter()
                },
                it.implementation?.let { "impl=$it" },
                pageUrl?.let { "url=$it" },
                pageUrl?.let { "ix_u=$it" },
                descriptionUrl?.let { "description_url=$it" }
            )
        } ?: emptyList()

        // adServerUrl overrides the fixed default base, and the index exchange entries always
        // follow the standard ones. If both lists are empty, the result ends with a bare "?".
        return "${indexExchangeConfiguration?.adServerUrl ?: "https://pubads.g.doubleclick.net/gampad/ads"}?${(queryParameters + indexExchangeParameters).joinToString("&")}"
    }

    /**
     * Takes the same inputs as buildIndexExchangeTagUrl but always uses the fixed base address,
     * with no configurable server override.
     */
    fun buildMasterTagUrl(
        adUnit: String,
        platform: JasperPlatform,
        dataPrivacy: JasperDataPrivacyConfiguration,
        correlatorIdentifier: String,
        hierarchyCustomParameters: List<Pair<String, String>>?,
        contentPackageId: String,
        videoAdConfiguration: JasperBrandAdvertisingVideoAdConfiguration?,
        uiLanguage: JasperUILanguage,
        url: String? = null,
        isMuted: Boolean? = null,
        playerShouldAutoplay: Boolean? = null
    ): String {
        // Only the csai.ima.masterTag branch is read.
        val masterTagConfiguration = videoAdConfiguration?.csai?.ima?.masterTag

        val queryParameters = buildMasterTagQueryParameters(
            adUnit,
            platform,
            dataPrivacy,
            correlatorIdentifier,
            hierarchyCustomParameters,
            contentPackageId,
            masterTagConfiguration,
            uiLanguage,
            url,
            isMuted,
            playerShouldAutoplay
        )

        return "https://pubads.g.doubleclick.net/gampad/ads?${queryParameters.joinToString("&")}"
    }

    private fun buildMasterTagQueryParameters(
        adUnit: String,
        platform: JasperPlatform,
        dataPrivacy: JasperDataPrivacyConfiguration,
        correlatorIdentifier: String,
        hierarchyCustomParameters: List<Pair<String, String>>?,
        contentPackageId: String,
        masterTagConfiguration: JasperBrandAdvertisingVideoAdMasterTagConfiguration?,
        uiLanguage: JasperUILanguage,
        url: String?,
        isMuted: Boolean?,
        playerShouldAutoplay: Boolean?
    ): List<String> {
        // Same precedence as the index exchange URL: the configured URL first, then the caller's
        // url, each already encoded. description_url then falls back to that encoded value.
        val urlParameter = (masterTagConfiguration?.url?.encodeURLParameter()
            ?: url?.encodeURLParameter())

        val descriptionUrlParameter = (masterTagConfiguration?.descriptionUrl?.encodeURLParameter()
            ?: urlParameter)

        val iu = QueryParameterKey.IU.toKeyValue(adUnit)
        val hl = QueryParameterKey.HL.toKeyValue(uiLanguage.code)
        val cmsId = QueryParameterKey.CMS_ID.toKeyValue(masterTagConfiguration?.cmsId)
        val correlator = QueryParameterKey.CORRELATOR.toKeyValue(correlatorIdentifier)
        val sz = QueryParameterKey.SZ(JasperBrandAdvertisingVideoAdMasterTagConfiguration.MASTER_TAG_SIZE_CONFIGURATION_DEFAULT)
            .toKeyValue(masterTagConfiguration?.size?.get(uiLanguage))
        val vid = QueryParameterKey.VID.toKeyValue(contentPackageId)
        val gdfpReq = QueryParameterKey.GDFP_REQ.toKeyValue(masterTagConfiguration?.isOnAdManagerSchema)
        val output = QueryParameterKey.OUTPUT.toKeyValue(masterTagConfiguration?.adOutputFormat)
        val unviewedPositionStart = QueryParameterKey.UNVIEWED_POSITION_START.toKeyValue(masterTagConfiguration?.hasDelayedImpressions)
        val pp = QueryParameterKey.PP.toKeyValueOrNull(platform)
        val ciuSzs = QueryParameterKey.CIU_SZS.toKeyValueOrNull(masterTagConfiguration?.companionSizes)
        val custParams = QueryParameterKey.CUST_PARAMS(hierarchyCustomParameters).toKeyValue()
        val env = QueryParameterKey.ENV.toKeyValue()
        val adRule = QueryParameterKey.AD_RULE.toKeyValue()
        val whyThisAd = QueryParameterKey.WHY_THIS_AD.toKeyValue(masterTagConfiguration?.whyThisAd)
        val videoPlayMuted = QueryParameterKey.VIDEO_PLAY_MUTED.toKeyValueOrNull(
            platform = platform,
            isMuted = isMuted
        )
        val videoPlayAutomatic = QueryParameterKey.VIDEO_PLAY_AUTOMATIC.toKeyValueOrNull(
            forceVideoPlayAutomatic = masterTagConfiguration?.forceVideoPlayAutomatic,
            platform = platform,
            playerShouldAutoplay = playerShouldAutoplay
        )
        // Here url and description_url are ordinary entries in the list, whereas the index
        // exchange builder appends them separately. Placement and the application entries below
        // exist only in master tag requests.
        val urlEncoded = QueryParameterKey.URL.toKeyValueOrNull(urlParameter)
        val descriptionUrl = QueryParameterKey.DESCRIPTION_URL.toKeyValueOrNull(descriptionUrlParameter)
        val noPersonalAds = QueryParameterKey.NO_PERSONAL_ADS.toKeyValue(dataPrivacy)
        val deviceId = QueryParameterKey.DEVICE_ID.toKeyValueOrNull(masterTagConfiguration?.deviceId)
        val deviceType = QueryParameterKey.TYPE.toKeyValueOrNull(masterTagConfiguration?.deviceType)
        val limitAdTracking = QueryParameterKey.LIMIT_AD_TRACKING.toKeyValueOrNull(masterTagConfiguration?.limitAdTracking)
        val placement = QueryParameterKey.PLACEMENT.toKeyValueOrNull(masterTagConfiguration?.placement)
        val applicationId = QueryParameterKey.MSID.toKeyValueOrNull(masterTagConfiguration?.applicationId)
        val applicationName = QueryParameterKey.AN.toKeyValueOrNull(masterTagConfiguration?.applicationName)

        return listOfNotNull(
            iu,
            hl,
            cmsId,
            correlator,
            sz,
            vid,
            gdfpReq,
            output,
            unviewedPositionStart,
            pp,
            ciuSzs,
            custParams,
            env,
            adRule,
            whyThisAd,
            videoPlayMuted,
            videoPlayAutomatic,
            urlEncoded,
            descriptionUrl,
            noPersonalAds,
            deviceId,
            deviceType,
            limitAdTracking,
            placement,
            applicationId,
            applicationName
        )
    }

    /**
     * isAdZoneEnabled is called on a possibly null zone. When it reports enabled, adCategories is
     * appended directly with no separator added. Without categories, the first content keyword is
     * appended as its own "/" segment instead.
     */
    private fun applyAdZone(
        baseAdUnit: String,
        adZone: JasperAdZoneConfiguration?,
        contentMetadata: JasperContentMetadata
    ): String {
        return if (adZone.isAdZoneEnabled()) {
            adZone?.adCategories?.let { baseAdUnit + it } ?: appendKeywordToAdUnit(baseAdUnit, contentMetadata)
        } else {
            baseAdUnit
        }
    }

    private fun appendKeywordToAdUnit(baseAdUnit: String, contentMetadata: JasperContentMetadata): String {
        // Only the first keyword is used. A null or empty keyword list returns the base unchanged.
        // Example: a keyword whose normalize() result is "Hockey Night!" becomes
        // "/a/b/hockey_night" on base "/a/b".
        return contentMetadata.keywords?.firstOrNull()?.let { keywords ->
            baseAdUnit + "/" + keywords.normalizeKeyword()
        } ?: baseAdUnit
    }

    private fun buildRevShareAdUnitPath(
        contentMetadata: JasperContentMetadata,
        baseAdUnit: String?
    ): String {
        // Every "/" is stripped rather than only the leading one, so "/abc/def" becomes the single
        // segment "abcdef". A null base falls back to the fixed default segment.
        val parentalAdUnit = baseAdUnit?.replace("/", "") ?: "5479"
        // Both callers only reach this point with a non-null code, so the empty-string fallback is
        // not hit through them.
        val revShareCode = contentMetadata.revShare?.revShareCode ?: ""

        // Y marks exclusive rev-share content; anything else, including a null isExclusive, stays
        // N.
        var revShareModel = "N"
        if (contentMetadata.revShare?.isExclusive == true) {
            revShareModel = "Y"
        }

        // Only the first genre of a ", "-separated list is used, for example "Drama" from "Drama,
        // Comedy". An empty genres string is not filtered out, unlike the title and category
        // below.
        val genres = contentMetadata.genres?.split(", ")?.firstOrNull()
        val programName = contentMetadata.mainTitle?.let { AdTagCustomParametersHelper.getFormattedTitle(it) }
            ?.takeIf { it.isNotEmpty() }
        val categoryName = contentMetadata.mediaType?.value?.takeIf { it.isNotEmpty() }

        // listOfNotNull drops only null segments. Example: base "/abc/def", code "R1", not
        // exclusive, genres "Drama, Comedy", no title and no media type give "abcdef/R1/N/Drama".
        // buildAdUnit then returns it as "/abcdef/R1/N/Drama".
        return listOfNotNull(
            parentalAdUnit,
            revShareCode,
            revShareModel,
            genres,
            programName,
            categoryName
        ).joinToString("/")
    }

    /**
     * The regex matches any Unicode punctuation character except "_", because the lookahead
     * rejects underscores. Trimming happens before spaces become underscores, so only inner spaces
     * turn into "_", one per space; "a  b" becomes "a__b".
     */
    private fun String.normalizeKeyword(): String {
        val normalizedString = this.normalize()
        val regex = Regex("(?!_)\\p{P}")
        return normalizedString
            .lowercase()
            .replace(regex, "")
            .trim()
            .replace(" ", "_")
    }

    /**
     * Live content falls back to the VOD unit when no live unit exists, but VOD content never
     * falls back to the live unit. Example: isLive false with vod null and live "x" returns null.
     */
    fun getComputedAdUnit(
        vodAdUnit: String?,
        liveAdUnit: String?,
        isLive: Boolean
    ) = if (isLive) liveAdUnit ?: vodAdUnit else vodAdUnit

    /**
     * The rev-share value is computed even when no default configuration exists. In that case the
     * result is null, not an empty list.
     */
    fun getDefaultCustomParameters(
        adUnitConfiguration: JasperBrandAdvertisingAdUnitConfiguration?,
        contentMetadata: JasperContentMetadata,
        customParametersFeatures: AdUnitCustomParametersFeatures
    ): List<Pair<String, String>>? {
        val revShare = AdTagCustomParametersHelper.getRevShare(
            adUnitConfiguration?.default?.attributes?.revShare,
            contentMetadata
        )
        return adUnitConfiguration?.default?.let {
            AdTagCustomParametersHelper.getCustomParameters(
                it,
                contentMetadata,
                revShare,
                customParametersFeatures
            )
        }
    }
}
