/*
 * Builds the string-keyed attribute maps that go with New Relic events, from the player's
 * language, brand, platform and account details and, for a tracked stream, from the content and
 * manifest details. The sealed base computes two shared maps: base metadata and, on WEB_TV only,
 * device metadata derived from the web TV OS. Initial adds asset and streaming ids taken from the
 * request data, while Trackable adds the full set of content, DRM and stream format attributes.
 * Every map is rebuilt on each property read, and entries with empty values are dropped before
 * they are returned. The companion holds the event names, attribute keys and fixed device values
 * that these maps and other callers share.
 */
package ca.zenvazo.jasper.analytics.newrelic

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.model.JasperAuthentication
import ca.zenvazo.jasper.player.JasperManifestType
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformWebTvOS
import ca.zenvazo.jasper.player.models.JasperRequestRelatedData
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Content object that is the basis for event metadata sent to New Relic.
 */
@JasperInternalAPI
@Instrumented
internal sealed class JasperNewRelicContent {

    /**
     * Raw language code; it is sent only after getLanguageValue maps it, so "en" becomes "english"
     * under both language keys.
     */
    internal abstract val playbackLanguage: String

    internal abstract val brand: String

    internal abstract val platformInformation: JasperPlatformInformation

    internal abstract val platformVersion: String

    /**
     * Optional identifiers: a null value leaves its key out of the base map, and an empty string
     * is dropped by the final filter.
     */
    internal abstract val accountId: String?

    internal abstract val deviceId: String?

    internal abstract val subscriptions: String?

    internal val toBaseContentMetadata: Map<String, String>
        get() = listOfNotNull(
            ATTRIBUTE_BRAND to brand,
            accountId?.let { ATTRIBUTE_UM_ACCOUNT_ID to it },
            deviceId?.let { ATTRIBUTE_DEVICE_ID to it },
            subscriptions?.let { ATTRIBUTE_SUBSCRIPTIONS to it },
            ATTRIBUTE_PLAYBACK_LANGUAGE to localizedPlaybackLanguage,
            ATTRIBUTE_CONTENT_LANGUAGE to localizedPlaybackLanguage,
            ATTRIBUTE_JASPER_PLATFORM to platformInformation.platform.displayName,
            ATTRIBUTE_JASPER_VERSION to platformVersion
        ).toMap().filterValues { it.isNotEmpty() }

    /**
     * Returns an empty map by itself on any platform other than WEB_TV, so reading it elsewhere
     * adds nothing. Device, group and manufacturer come from webTvOS; OS version and model are
     * added only when non-null. A null or UNSET webTvOS gives empty strings, which the filter
     * removes, leaving at most the version and model.
     */
    internal val withWebTVDeviceMetadata: Map<String, String>
        get() {
            if (platformInformation.platform != JasperPlatform.WEB_TV) {
                return emptyMap()
            }

            return listOfNotNull(
                "device" to webTvDeviceName,
                "deviceGroup" to webTvDeviceGroup,
                platformInformation.webTvVersion?.let { "deviceOsVersion" to it },
                "deviceManufacturer" to webTvManufacturer,
                platformInformation.model?.let { "deviceModel" to it }
            ).toMap().filterValues { it.isNotEmpty() }
        }

    /**
     * Recomputed on every read, so a change in playbackLanguage shows up in the next map built.
     */
    private val localizedPlaybackLanguage: String
        get() {
            return getLanguageValue(playbackLanguage)
        }

    /**
     * Prefixes the per-OS name with "tv-", so WEBOS gives "tv-lg-webos" and TIZEN gives
     * "tv-Samsung".
     */
    private val webTvDeviceName: String
        get() {
            return platformInformation.webTvOS?.let {
                val name = when (it) {
                    JasperPlatformWebTvOS.WEBOS -> "lg-webos"
                    JasperPlatformWebTvOS.TIZEN -> "Samsung"
                    JasperPlatformWebTvOS.VIDAA -> "Hisense"
                    JasperPlatformWebTvOS.PS5 -> "ps5"
                    JasperPlatformWebTvOS.XBOX_ONE -> "xbox-one"
                    JasperPlatformWebTvOS.UNSET -> ""
                }

                // UNSET yields "" rather than "tv-", so the filter in the device map can drop the
                // key.
                if (name.isEmpty()) "" else "tv-$name"
            } ?: ""
        }

    private val webTvDeviceGroup: String
        get() {
            // UNSET and a null webTvOS both fall to else and give "", which keeps deviceGroup out
            // of the map.
            return when (platformInformation.webTvOS) {
                JasperPlatformWebTvOS.WEBOS,
                JasperPlatformWebTvOS.TIZEN,
                JasperPlatformWebTvOS.VIDAA -> DEVICE_GROUP_SMART_TV

                JasperPlatformWebTvOS.PS5,
                JasperPlatformWebTvOS.XBOX_ONE -> DEVICE_GROUP_CONSOLE

                else -> ""
            }
        }

    private val webTvManufacturer: String
        get() {
            // As with the group, UNSET or null gives "" and deviceManufacturer is omitted.
            return when (platformInformation.webTvOS) {
                JasperPlatformWebTvOS.WEBOS -> DEVICE_MANUFACTURER_WEBOS
                JasperPlatformWebTvOS.TIZEN -> DEVICE_MANUFACTURER_TIZEN
                JasperPlatformWebTvOS.VIDAA -> DEVICE_MANUFACTURER_VIDAA
                JasperPlatformWebTvOS.PS5 -> DEVICE_MANUFACTURER_PLAYSTATION
                JasperPlatformWebTvOS.XBOX_ONE -> DEVICE_MANUFACTURER_MICROSOFT

                else -> ""
            }
        }

    /**
     * Metadata for events that can happen before a Trackable exists; content ids are optional here
     * because requestRelatedData may be null.
     */
    @Instrumented
    data class Initial(
        override val playbackLanguage: String,
        override val brand: String,
        override val platformInformation: JasperPlatformInformation,
        override val platformVersion: String,
        override val accountId: String?,
        override val deviceId: String?,
        override val subscriptions: String?,
        val requestRelatedData: JasperRequestRelatedData?
    ) : JasperNewRelicContent() {

        /**
         * Merges base, then device metadata, then the ids; a null requestRelatedData or null or
         * empty ids leave assetId and streamingId out.
         */
        val toContentMetadata: Map<String, String>
            get() = buildMap {
                putAll(toBaseContentMetadata)
                if (platformInformation.platform == JasperPlatform.WEB_TV) putAll(withWebTVDeviceMetadata)

                putAll(
                    listOfNotNull(
                        requestRelatedData?.contentId?.let { ATTRIBUTE_ASSET_ID to it },
                        requestRelatedData?.contentPackageId?.let { ATTRIBUTE_STREAMING_ID to it }
                    ).toMap().filterValues { it.isNotEmpty() }
                )
            }
    }

    /**
     * Metadata for a stream whose content and manifest are known. Reading toContentMetadata
     * evaluates drmType and streamFormat, so a WEB_VTT manifestType makes it throw a
     * RuntimeException.
     */
    @Instrumented
    data class Trackable(
        val contentId: String,
        val contentPackageId: String,
        val contentType: String?,
        val contentAuthentication: JasperAuthentication?,
        val titleWithSeasonAndEpisode: String,
        val isLive: Boolean,
        val manifestHost: String?,
        val playMethod: JasperNewRelicPlayMethod,
        val manifestType: JasperManifestType,
        val networkType: String,
        override val playbackLanguage: String,
        override val brand: String,
        override val platformInformation: JasperPlatformInformation,
        override val platformVersion: String,
        override val accountId: String?,
        override val deviceId: String?,
        override val subscriptions: String?,
    ) : JasperNewRelicContent() {

        /**
         * The live flag alone picks the asset type; no other field is consulted.
         */
        private val assetType: String
            get() = if (isLive) JasperNewRelicAssetType.LIVE.newRelicName else JasperNewRelicAssetType.VOD.newRelicName

        /**
         * Joins resource codes with commas only when authentication is present and isRequired is
         * true, so codes "A" and "B" give "A,B". A null authentication, a null or false
         * isRequired, or null resources give "UNAUTH"; an empty resource list gives "", which the
         * filter then drops.
         */
        private val contentSubscriptionType: String
            get() = contentAuthentication?.takeIf { it.isRequired ?: false }?.resources?.joinToString(",") {
                it.resourceCode
            } ?: "UNAUTH"

        private val drmType: String
            get() {
                // A when expression over an enum without else must cover every constant, so a new
                // JasperManifestType value will not compile until it gets a branch here and in
                // streamFormat.
                return when (manifestType) {
                    JasperManifestType.HLS_FAIR_PLAY -> JasperNewRelicDRMType.FAIR_PLAY.newRelicName
                    JasperManifestType.DASH_WIDEVINE -> JasperNewRelicDRMType.WIDEVINE.newRelicName
                    JasperManifestType.DASH_PLAY_READY -> JasperNewRelicDRMType.PLAY_READY.newRelicName
                    JasperManifestType.WEB_VTT -> throw RuntimeException("WebVTT is not a valid stream format")
                }
            }

        private val streamFormat: String
            get() {
                // Both DASH manifest types map to the same DASH format; only the DRM type tells
                // them apart.
                return when (manifestType) {
                    JasperManifestType.HLS_FAIR_PLAY -> JasperNewRelicStreamFormat.HLS.newRelicName
                    JasperManifestType.DASH_WIDEVINE -> JasperNewRelicStreamFormat.DASH.newRelicName
                    JasperManifestType.DASH_PLAY_READY -> JasperNewRelicStreamFormat.DASH.newRelicName
                    JasperManifestType.WEB_VTT -> throw RuntimeException("WebVTT is not a valid stream format")
                }
            }

        val toContentMetadata: Map<String, String>
            get() = buildMap {
                // networkType is left out when platform.isWeb(true) returns true, and assetSubType
                // and capiProvider are left out when their sources are null. Empty values, such as
                // a blank title, are removed before merging.
                putAll(
                    listOfNotNull(
                        ATTRIBUTE_ASSET_ID to contentId,
                        "assetName" to titleWithSeasonAndEpisode,
                        "assetType" to assetType,
                        "contentTitle" to titleWithSeasonAndEpisode,
                        "contentId" to contentId,
                        "drm" to drmType,
                        "streamFormat" to streamFormat,
                        if (platformInformation.platform.isWeb(true)) null else ATTRIBUTE_NETWORK_TYPE to networkType,
                        contentType?.let { "assetSubType" to it },
                        manifestHost?.let { "capiProvider" to it },
                        "contentSubscriptionType" to contentSubscriptionType,
                        ATTRIBUTE_STREAMING_ID to contentPackageId,
                        "playMethod" to playMethod.newRelicName
                    ).toMap().filterValues { it.isNotEmpty() }
                )

                // Base and device keys are added after the content keys, so on any shared key
                // their values would replace the content ones.
                putAll(toBaseContentMetadata)
                if (platformInformation.platform == JasperPlatform.WEB_TV) putAll(withWebTVDeviceMetadata)
            }
    }

    @JasperInternalAPI
    @Instrumented
    internal companion object {

        /**
         * Event name constants; the values, not the constant names, are what gets sent, so
         * EVENT_PLAYER_CREATED sends "CONTENT_MANIFEST_REQUEST".
         */
        internal const val EVENT_FOREGROUND = "FOREGROUND"

        internal const val EVENT_BACKGROUND = "BACKGROUND"

        internal const val EVENT_PICTURE_IN_PICTURE_START = "PICTURE_IN_PICTURE_START"

        internal const val EVENT_PICTURE_IN_PICTURE_STOP = "PICTURE_IN_PICTURE_STOP"

        internal const val EVENT_NETWORK_CHANGED = "NETWORK_CHANGED"

        internal const val EVENT_TYPE_VIDEO_ERROR_ACTION = "VideoErrorAction"

        internal const val EVENT_PLAYER_NON_CRITICAL_ERROR_RECOVERED = "PLAYER_NON_CRITICAL_ERROR_RECOVERED"

        internal const val EVENT_PLAYER_CREATED = "CONTENT_MANIFEST_REQUEST"

        internal const val EVENT_PLAYER_ERROR = "PLAYER_ERROR"

        internal const val EVENT_ADS_NON_CRITICAL_ERROR = "ADS_NON_CRITICAL_ERROR"

        internal const val EVENT_CONTENT_PAUSE = "CONTENT_PAUSE"

        internal const val EVENT_PLAYER_NON_CRITICAL_ERROR = "PLAYER_NON_CRITICAL_ERROR"

        internal const val EVENT_PLAYBACK_STALL_DETECTED = "PLAYBACK_STALL_DETECTED"

        internal const val EVENT_PLAYBACK_STALL_RECOVERED = "PLAYBACK_STALL_RECOVERED"

        internal const val EVENT_CC_ERROR = "CONTENT_CC_ERROR"

        /**
         * Matches names that start with "AD_" and continue with at least one uppercase letter or
         * underscore, such as "AD_BREAK_START"; a bare "AD_" or a lowercase letter fails.
         */
        internal const val AD_EVENT_FILTER_REGEX = "^AD_[A-Z_]+$"

        /**
         * Under this pattern, "CONTENT_PAUSE", "CONTENT_CC_ERROR" and "CONTENT_MANIFEST_REQUEST"
         * from the constants above all count as content events.
         */
        internal const val CONTENT_EVENT_FILTER_REGEX = "^CONTENT_[A-Z_]+$"

        /**
         * Attribute key constants; several, such as assetId, streamingId and brand, are the keys
         * used by the maps above.
         */
        internal const val ATTRIBUTE_JASPER_TEST = "jasperTest"

        internal const val ATTRIBUTE_JASPER_PLATFORM = "jasperPlatform"

        internal const val ATTRIBUTE_JASPER_VERSION = "jasperVersion"

        internal const val ATTRIBUTE_PLAYER_ID = "playerId"

        internal const val ATTRIBUTE_ASSET_ID = "assetId"

        internal const val ATTRIBUTE_BRAND = "brand"

        internal const val ATTRIBUTE_STREAMING_ID = "streamingId"

        internal const val ATTRIBUTE_UM_ACCOUNT_ID = "umAccountId"

        internal const val ATTRIBUTE_DEVICE_ID = "deviceId"

        internal const val ATTRIBUTE_PLAYBACK_LANGUAGE = "playbackLanguage"

        internal const val ATTRIBUTE_CONTENT_LANGUAGE = "contentLanguage"

        internal const val ATTRIBUTE_ACTION_NAME = "actionName"

        internal const val ATTRIBUTE_ERROR_TIMING = "errorTiming"

        internal const val ATTRIBUTE_ERROR_CODE = "errorCode"

        internal const val ATTRIBUTE_ERROR_TYPE = "errorType"

        internal const val ATTRIBUTE_MESSAGE = "message"

        internal const val ATTRIBUTE_TIME_SINCE_PLAYER_ERROR = "timeSincePlayerError"

        internal const val ATTRIBUTE_AD_INSERTION_TYPE = "adInsertionType"

        internal const val ATTRIBUTE_DRM = "drm"

        internal const val ATTRIBUTE_ERROR_PLATFORM_CODE = "errorPlatformCode"

        internal const val ATTRIBUTE_NETWORK_TYPE = "networkType"

        internal const val ATTRIBUTE_ERROR_MESSAGE = "errorMessage"

        internal const val ATTRIBUTE_ERROR_SEVERITY = "errorSeverity"

        internal const val ATTRIBUTE_ERROR_STACK_TRACE = "errorStackTrace"

        internal const val ATTRIBUTE_STREAM_FORMAT = "streamFormat"

        internal const val ATTRIBUTE_TIME_SINCE_STALL = "timeSinceStall"

        internal const val ATTRIBUTE_SUBSCRIPTIONS = "subscriptions"

        internal const val ATTRIBUTE_IS_PICTURE_IN_PICTURE_ACTIVE = "isPictureInPictureActive"

        internal const val ATTRIBUTE_TIME_SINCE_PLAYER_CREATED = "timeSinceContentManifestRequest"

        internal const val ATTRIBUTE_TIME_SINCE_BACKGROUND = "timeSinceBackground"

        internal const val ATTRIBUTE_TIME_SINCE_FOREGROUND = "timeSinceForeground"

        internal const val ATTRIBUTE_TIME_SINCE_PICTURE_IN_PICTURE = "timeSincePictureInPicture"

        internal const val ATTRIBUTE_TIME_SINCE_NETWORK_CHANGED = "timeSinceNetworkChanged"

        /**
         * Fixed device group and manufacturer values that the web TV getters map each OS to.
         */
        internal const val DEVICE_GROUP_SMART_TV = "Smart TV"

        internal const val DEVICE_GROUP_CONSOLE = "Gaming console"

        internal const val DEVICE_MANUFACTURER_WEBOS = "LG Electronics"

        internal const val DEVICE_MANUFACTURER_TIZEN = "Samsung Group"

        internal const val DEVICE_MANUFACTURER_VIDAA = "Hisense Group"

        internal const val DEVICE_MANUFACTURER_PLAYSTATION = "Sony Corporation"

        internal const val DEVICE_MANUFACTURER_MICROSOFT = "Microsoft Corporation"

        /**
         * The two allowed values for the errorTiming attribute.
         */
        internal const val ERROR_TIMING_INITIAL = "initial"

        internal const val ERROR_TIMING_PLAYBACK = "playback"

        /**
         * Exact, case-sensitive match: only "en" and "fr" are rewritten, so "EN" or "de" pass
         * through unchanged, and an empty input stays empty and is later dropped from the base
         * map.
         */
        internal fun getLanguageValue(language: String): String {
            return when (language) {
                "en" -> "english"
                "fr" -> "french"
                else -> language
            }
        }
    }
}
