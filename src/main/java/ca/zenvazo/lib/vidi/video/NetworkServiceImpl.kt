/*
 * Builds the playback metadata for one video from CAPI responses and also serves episode lists,
 * live schedules and up-next content, running every network call on the IO dispatcher.
 * fetchVideoMetadata can first replace the shared auth parameters and rebuild the play request,
 * then retrieveMetadata fetches the destination, content, content package list and chosen package
 * in that order. It stores them in fields that the later helpers read: constraints, up-next
 * timing, manifest, host, rev-share and ad helpers. Those helpers therefore depend on that fetch
 * having succeeded first. getBody turns any unsuccessful or empty response into a VidiException
 * that keeps the response, so retrieveMetadata can report the server's error code and message as a
 * MetadataFailure.
 */
package ca.zenvazo.lib.vidi.video

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Base64
import ca.zenvazo.lib.brand.bean.BrandConfigData
import ca.zenvazo.lib.vidi.AnalyticsCustomDataProvider
import ca.zenvazo.lib.vidi.capi.Capi
import ca.zenvazo.lib.vidi.capi.affiliates.CapiChannelAffiliate
import ca.zenvazo.lib.vidi.capi.affiliates.CapiChannelAffiliateSchedules
import ca.zenvazo.lib.vidi.capi.contents.CapiContent
import ca.zenvazo.lib.vidi.capi.contents.CapiContents
import ca.zenvazo.lib.vidi.capi.destinations.CapiDestination
import ca.zenvazo.lib.vidi.capi.packages.CapiContentPackage
import ca.zenvazo.lib.vidi.capi.packages.CapiContentPackages
import ca.zenvazo.lib.vidi.config.PlayRequest
import ca.zenvazo.lib.vidi.player.VideoQuality
import ca.zenvazo.lib.vidi.player.ads.PauseAd
import ca.zenvazo.lib.vidi.player.metadata.PromptInfo
import ca.zenvazo.lib.vidi.player.utils.Language
import ca.zenvazo.lib.vidi.player.utils.toBrandConfigLanguage
import ca.zenvazo.lib.vidi.util.ApplicationUtil
import ca.zenvazo.lib.vidi.util.MetadataError
import ca.zenvazo.lib.vidi.util.log.Log
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * authParamsMap is shared and mutable: fetchVideoMetadata overwrites its contents, and the
 * manifest, host and up-next code read its "jwt", "ai" and "az" entries. playRequest is a var
 * because fetchVideoMetadata replaces it with a rebuilt copy.
 */
class NetworkServiceImpl(
    private var playRequest: PlayRequest,
    private val capi: Capi,
    private val authParamsMap: MutableMap<String, String>,
    private val encodedLocation: String?,
    private val postalCode: String?,
    private val deviceId: String?,
    private val brandDestination: String,
    private val brandConfig: BrandConfigData,
    private val videoQuality: VideoQuality,
    private val analyticsCustomDataProvider: AnalyticsCustomDataProvider?,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : NetworkService {

    /**
     * These are fallbacks used when the brand's player config omits the up-next offset or
     * duration, plus the query and prefix strings used below.
     */
    companion object {
        const val DEFAULT_UPNEXT_OFFSET = 45
        private const val DEFAULT_UPNEXT_DURATION = 15
        private const val ACTION = "action"
        private const val SUBSCRIPTION_PREFIX = "subscription:"
        private const val REFERENCE = "reference"
    }

    /**
     * Gson target for the decoded JWT payload; only the brand_policies array is read from it.
     */
    private class DecodedJWToken(@SerializedName("brand_policies") val brandPolicies: Array<String>)

    private val log = Log.getInstance(NetworkServiceImpl::class.java.simpleName)

    /**
     * These lateinit fields are set only by retrieveMetadata, so getCapiConstraints and the
     * helpers that read them need a prior successful fetch, or Kotlin throws on the uninitialised
     * access.
     */
    private lateinit var capiContent: CapiContent
    private lateinit var capiContentPackage: CapiContentPackage
    private lateinit var capiContentPackageByLanguage: CapiContentPackages
    /**
     * Nullable because the destination request is not checked; only its channel is passed on into
     * the metadata.
     */
    private var capiDestination: CapiDestination? = null
    private lateinit var upNextPromptInfo: PromptInfo

    /**
     * These values are read from brandConfig once, when the object is built.
     */
    private val brandName = brandConfig.generalConfig?.brandName ?: ""
    /**
     * This is captured from the initial play request, so a later rebuild of playRequest in
     * fetchVideoMetadata does not change it.
     */
    private val imaParams = playRequest.imaParams
    /**
     * True only when the configured value is exactly 1.
     */
    private val showCellularStreamingMessage = brandConfig.playerConfig?.showCellularStreamingMessage == 1
    private val upNextStartTimeConfig = brandConfig.playerConfig?.upnextOffset ?: DEFAULT_UPNEXT_OFFSET
    private val upnextDuration = brandConfig.playerConfig?.upnextDuration ?: DEFAULT_UPNEXT_DURATION

    /**
     * With a non-null auth map, this copies it into the shared map, strips listing-position and
     * collection keys from the analytics extras, sets the new content id when one is given and
     * rebuilds playRequest. With a null map, it reuses the current request and credentials as they
     * are.
     */
    override suspend fun fetchVideoMetadata(
        contentId: Int?,
        authParamsMap: Map<String, String>?
    ): MetadataResult = withContext(ioDispatcher) {
        authParamsMap?.let {
            // The map is cleared before putAll, so keys missing from the new map (for example
            // "ai"/"az" after switching to a JWT) do not carry over from an earlier session.
            this@NetworkServiceImpl.authParamsMap.clear()
            this@NetworkServiceImpl.authParamsMap.putAll(it)

            val analyticsExtras = playRequest.analyticsExtras

            analyticsExtras.remove("mediaId")

            analyticsExtras.remove("shelfPage")
            analyticsExtras.remove("verticalPosition")
            analyticsExtras.remove("horizontalPosition")

            analyticsExtras.remove("collectionId")
            analyticsExtras.remove("collectionName")

            val playRequestBuilder = playRequest
                .buildUpon()
                .setAnalyticsExtras(analyticsExtras)

            // A null contentId keeps the request's current content id.
            contentId?.let(playRequestBuilder::setContentId)

            playRequest = playRequestBuilder.build()
        }

        return@withContext retrieveMetadata()
    }

    /**
     * This needs capiContent and capiContentPackage to be set. An empty body yields null, and
     * retrieveMetadata then falls back to the package's own constraints.
     */
    override suspend fun getCapiConstraints(): CapiContentPackage.Constraints? = withContext(ioDispatcher) {
        capi.getConstraints(capiContent.id, capiContentPackage.id, encodedLocation, postalCode).body()
    }

    /**
     * Any failure, whether an HTTP error, an empty body or a thrown exception, is turned into a
     * null result.
     */
    override suspend fun getEpisodes(mediaId: Int, seasonId: Int, filters: Map<String, String?>?): CapiContents? {
        return withContext(ioDispatcher) {
            try {
                getBody(capi.getSeasonContents(mediaId, seasonId, filters), "Error fetching episode list")
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * This works in two stages: a direct schedule lookup by affiliate code, then a search through
     * the brand channel's affiliate list when that yields nothing.
     */
    override suspend fun getLiveChannelSchedule(
        channelName: String?,
        startTime: String?,
        endTime: String?,
        isBond: Boolean,
        channelAffiliateCode: String?,
        capiChannelName: String?
    ): CapiChannelAffiliateSchedules? {
        return withContext(ioDispatcher) {
            // First try the schedule of the given affiliate code,
            // if there is none the channel is looked up in the CAPI affiliates below
            channelAffiliateCode?.let {
                try {
                    getBody(getSchedule(it, startTime, endTime), "Error getting live Schedules")
                } catch (e: Exception) {
                    null
                }
            }?.let { schedules ->
                return@withContext schedules
            }

            // FALLBACK
            var affiliate: CapiChannelAffiliate? = null
            // channels collects direct code and Gracenote/Stream name matches. affiliate holds the
            // latest BOND or content-id match, and a later match overwrites an earlier one.
            val channels: MutableList<CapiChannelAffiliate> = ArrayList<CapiChannelAffiliate>()

            // get live channel affiliates
            val channelAffiliateResponse =
                capi.getChannelAffiliates(brandConfig.generalConfig?.channel)

            // Without a successful response holding at least one item, both channels and affiliate
            // stay empty and the method returns null below.
            if (channelAffiliateResponse.isSuccessful && channelAffiliateResponse.body() != null && channelAffiliateResponse.body()?.items != null && channelAffiliateResponse.body()!!.items.size > 0) {
                // loop items to get EPG items
                for (item in channelAffiliateResponse.body()!!.items) {
                    // Items without a code are skipped, so the code used later for the schedule
                    // request is never null.
                    val epgCode = item.code ?: continue

                    // handle BOND channel
                    // example: code:FAKECH
                    if (isBond && epgCode.equals(channelName, ignoreCase = true)) {
                        affiliate = item
                        continue
                    }
                    // example: content.id:FAKECH
                    val capiChannelId = item.content?.id
                    if (capiChannelId != null && capiChannelId.equals(channelName, ignoreCase = true)) {
                        affiliate = item
                        continue
                    }

                    if (epgCode.equals(channelName, ignoreCase = true)) {
                        channels.add(item)
                        continue
                    }

                    // For example, with capiChannelName "News", the codes "news [gracenote]",
                    // "News Gracenote" and "NEWS STREAM" all match, because case is ignored.
                    if (epgCode.equals(capiChannelName + " [Gracenote]", ignoreCase = true)
                        || epgCode.equals(capiChannelName + " Gracenote", ignoreCase = true)
                        || epgCode.equals(
                            capiChannelName + " Stream",
                            ignoreCase = true
                        )
                    ) {
                        channels.add(item)
                    }
                }
            }

            // Name matches win over the BOND/content-id affiliate; if several name matches exist,
            // the first one in response order is used.
            val flagVideoChannel: CapiChannelAffiliate = if (channels.isNotEmpty()) {
                channels[0]
            } else {
                // When nothing matched at all, there is no schedule to fetch and the result is
                // null.
                affiliate ?: return@withContext null
            }

            try {
                getBody(getSchedule(flagVideoChannel.code, startTime, endTime), "Error getting live Schedules")
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * This returns the raw Response so that callers can pass it through getBody for status and
     * body checks.
     */
    private suspend fun getSchedule(
        channelCode: String?,
        startTime: String?,
        endTime: String?
    ): Response<CapiChannelAffiliateSchedules> =
        capi.getChannelAffiliateSchedules(channelCode, startTime, endTime)

    /**
     * With the playback endpoint enabled, this builds a subscription list from the JWT, asks the
     * playback up-next endpoint for a content id, and then fetches that full content; otherwise it
     * makes a single up-next call. Any exception is logged and gives null.
     */
    override suspend fun getUpNextContent(contentId: String?, language: String?): CapiContent? =
        withContext(ioDispatcher) {
            try {
                if (brandConfig.capiConfig.enablePlaybackEndpoint) {
                    var subscriptions: String? = null
                    // A JWT has three dot-separated parts, and index 1 is the payload, which is
                    // URL-safe Base64 JSON.
                    val jwtParts: List<String>? = authParamsMap["jwt"]?.split(".")
                    jwtParts?.get(1)?.toByteArray()
                        ?.let {
                            Base64.decode(it, Base64.URL_SAFE)
                                .let { decodedBytes ->
                                    val decodedString = String(decodedBytes)
                                    val gson =
                                        Gson()
                                    val decodedJWToken =
                                        gson.fromJson(
                                            decodedString,
                                            DecodedJWToken::class.java
                                        )
                                    val brandPolicies = mutableListOf<String>()

                                    // Only policies that start with "subscription:" are kept.
                                    decodedJWToken.brandPolicies.forEach { policy ->
                                        if (policy.startsWith(SUBSCRIPTION_PREFIX)) {
                                            brandPolicies.add(policy)
                                        }
                                    }
                                    // For example, the policies ["subscription:b", "other",
                                    // "subscription:a"] give "a,b". If there is no "jwt" entry,
                                    // subscriptions stays null and the request is sent without it.
                                    subscriptions =
                                        brandPolicies.sorted().joinToString(",", transform = {
                                            it.removePrefix(SUBSCRIPTION_PREFIX)
                                        })
                                }
                        }
                    val upNext =
                        getBody(
                            capi.getPlaybackUpNextContent(contentId, language, subscriptions),
                            "Error getting Next Content"
                        )
                    // The playback up-next reply only supplies a content id, so a second request
                    // loads the full content for it.
                    return@withContext getBody(
                        capi.getContent(upNext.contentId, language),
                        "Error getting Next Content"
                    )
                } else {
                    return@withContext getBody(
                        capi.getUpNextContent(contentId, language),
                        "Error getting Next Content"
                    )
                }
            } catch (e: Exception) {
                Log.getInstance("Up Next Exception").e("$e")
                return@withContext null
            }
        }

    /**
     * This returns the body of a successful response when it is non-null. Otherwise the locally
     * thrown Exception is caught and rethrown as a VidiException that carries the response and
     * errorMessage, so callers can read the server's error body.
     */
    private fun <T> getBody(response: Response<T>, errorMessage: String): T {
        try {
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    return body
                }
            }

            throw Exception(errorMessage)
        } catch (e: Exception) {
            throw VidiException(response, e.message!!, e)
        }
    }

    /**
     * The later steps depend on the fields set by the first four requests. Any VidiException
     * becomes a failure parsed from its response; any other exception becomes a failure with the
     * default code and the exception's message.
     */
    private suspend fun retrieveMetadata(): MetadataResult = withContext(ioDispatcher) {
        return@withContext try {
            // This call is not passed through getBody, so an unsuccessful destination response
            // leaves capiDestination null instead of failing the metadata.
            capiDestination = capi.getDestination(brandDestination).body()

            // Content is fetched in the content language, while the package list below uses the
            // playback language.
            capiContent = getBody(
                capi.getContent(playRequest.contentId, getContentLanguage().toBrandConfigLanguage()),
                "Failed to get CAPI content"
            )

            capiContentPackageByLanguage = getBody(
                capi.getContentPackages(playRequest.contentId, getPlaybackLanguage().toBrandConfigLanguage()),
                "Failed to get CAPI content packages"
            )

            // The first package in the language-filtered list is chosen; a null or empty list ends
            // in a failure with "Empty CAPI content packages".
            val capiContentPackageFirst =
                capiContentPackageByLanguage.items?.firstOrNull() ?: throw Exception("Empty CAPI content packages")

            capiContentPackage = getBody(
                capi.getContentPackage(
                    playRequest.contentId,
                    capiContentPackageFirst.id,
                    encodedLocation
                ),
                "Failed to get CAPI content package"
            ) ?: throw Exception("Empty CAPI content packages")

            // This must run after capiContentPackage is set and before getLastPosition, which
            // reads upNextPromptInfo.
            configureUpNextPromptInfo()

            val manifestUri = if (isLive(capiContent.type)) {
                liveManifestUri()
            } else {
                vodManifestUri()
            }
            // VTT is treated as enabled when the player config is missing or does not set it.
            val artworkEnabled = brandConfig.playerConfig?.enableVtt ?: true

            val vttUri = if (!isLive(capiContent.type) && artworkEnabled) {
                // The VTT address is the manifest address with "manifest.mpd" replaced by
                // "manifest.vtt", keeping the same query string.
                val vttManifestUrl = manifestUri.toString().replace("manifest.mpd", "manifest.vtt")
                getValidVttUri(authParamsMap["jwt"], vttManifestUrl)
            } else {
                null
            }
            // This can throw a VidiException, which fails the whole metadata request.
            val uri = getManifestHost(authParamsMap["jwt"], manifestUri)
            val constraints = getCapiConstraints()
            var imaUri: Uri? = null
            var pauseAd: PauseAd? = null

            // Ads are set up only when the original play request carried IMA params. The IMA URI
            // and the pause ad share the same filled params and DFP name.
            imaParams?.let {
                val filledImaParams = rebuildImaParamsWithCustomParams(it)
                filledImaParams.setBrandConfigIu(brandConfig.adConfig.mobile.masterTag.iu)
                setRevShareTag(filledImaParams)
                // dfpName is null when the content has no media or when the media lookup fails.
                val dfpName = capiContent.media?.let { media -> getDfpName(media.id) }
                imaUri = getImaUri(filledImaParams, dfpName)
                pauseAd = getPauseAd(filledImaParams, dfpName)
            }

            val metadata = AxisVideoMetadata(
                capiContent,
                capiContentPackage,
                authParamsMap,
                constraints ?: capiContentPackage.constraints,
                brandDestination,
                brandName,
                getVideoLanguage(),
                getContentLanguage(),
                getPlaybackLanguage(),
                getLastPosition(),
                capiDestination?.channel,
                showCellularStreamingMessage,
                upNextPromptInfo,
                brandConfig.playerConfig?.isEpisodeListEnabled ?: true,
                brandConfig.playerConfig?.enableEndScreen == 1,
                brandConfig.playerConfig?.isVideoDescriptionEnabled ?: true,
                rebuildAnalyticsExtraWithAdsPublisherProvidedId(playRequest),
                manifestUri,
                uri,
                imaUri,
                pauseAd,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The audio capture policy is passed only on Android 10 (API 29, Q) and above;
                    // older devices get null.
                    playRequest.audioCapturePolicy
                } else {
                    null
                },
                vttUri,
                brandConfig.playerConfig?.skipBreaks,
                brandConfig.capiConfig.extensions?.mpd?.drmServer?.licenseUrl,
                brandConfig.analyticsConfig.comscoreConfig?.vodStationCode,
                brandConfig.adConfig.loadVideoTimeoutInSeconds
            )
            MetadataSuccess(metadata)
        } catch (e: VidiException) {
            // The VidiException keeps the response, so the server's own error code and message can
            // be used.
            onMetadataError(e.response)
        } catch (e: Exception) {
            e.printStackTrace()
            // Other exceptions keep the default code 3.0, with the exception's message or an empty
            // string.
            onMetadataError(null, e.localizedMessage ?: "")
        }
    }

    /**
     * The prompt length is the package's own value when it is positive, otherwise the brand
     * duration. The prompt time comes, in this order of precedence, from endCreditOffset, then
     * duration minus the package promptTime, then duration minus the brand offset. For example, a
     * duration of 1200 with no offsets and a brand offset of 45 gives 1155, while a package
     * promptTime of 30 gives 1170. If no case applies, PromptInfo's default prompt time is kept.
     */
    private fun configureUpNextPromptInfo() {
        upNextPromptInfo = PromptInfo().apply {
            if (capiContentPackage.promptLength > 0) {
                promptLength = capiContentPackage.promptLength
            } else {
                promptLength = upnextDuration
            }

            if (capiContentPackage.endCreditOffset > 0) {
                promptTime = capiContentPackage.endCreditOffset
            } else if (capiContentPackage.promptTime > 0) {
                promptTime = (capiContentPackage.duration - capiContentPackage.promptTime).toInt()
            } else if (capiContentPackage.duration > upNextStartTimeConfig) {
                promptTime = (capiContentPackage.duration - upNextStartTimeConfig).toInt()
            }
        }
    }

    /**
     * The result is "french" if any package name contains "french" or "sego", ignoring case, and
     * "english" otherwise; once "french" is set, no later package changes it back.
     */
    @SuppressLint("DefaultLocale")
    private fun getVideoLanguage(): String {
        var videoLanguage = "english"

        capiContentPackageByLanguage.items.map {
            it as CapiContentPackage
        }.forEach { contentPackage ->
            val packageName = contentPackage.name.lowercase()

            if (packageName.contains("french")) {
                videoLanguage = "french"
            } else if (packageName.contains("sego")) {
                videoLanguage = "french"
            }
        }

        return videoLanguage
    }

    /**
     * Precedence is the play request's content language, then the player config language
     * upper-cased into the enum, then EN. A config value that matches no constant makes valueOf
     * throw, which retrieveMetadata turns into a failure.
     */
    @SuppressLint("DefaultLocale")
    private fun getContentLanguage(): Language {
        return playRequest.contentLanguage ?: brandConfig.playerConfig?.let {
            Language.valueOf(
                it.language.uppercase()
            )
        } ?: Language.EN
    }

    /**
     * This uses the same precedence as getContentLanguage, but is used for the content package
     * list and the metadata's playback language.
     */
    @SuppressLint("DefaultLocale")
    private fun getPlaybackLanguage(): Language {
        return playRequest.playbackLanguage ?: brandConfig.playerConfig?.let {
            Language.valueOf(
                it.language.uppercase()
            )
        } ?: Language.EN
    }

    /**
     * The defaults are code 3.0 and the given message. If the response has an error body that
     * parses as MetadataError JSON, its message and code replace them, and any parsing failure
     * keeps the defaults.
     */
    private fun onMetadataError(
        response: Response<*>?,
        message: String = ""
    ): MetadataFailure {
        var code = 3.0
        var errorMessage = message
        response?.let {
            try {
                // With no error body, the defaults are returned unchanged.
                val body = it.errorBody() ?: return@let
                val error = Gson().fromJson(body.string(), MetadataError::class.java)
                val errorBodyMessage: String = error.message
                try {
                    code = error.code
                } catch (e: Exception) {
                    // keep the default code
                }
                errorMessage = errorBodyMessage
            } catch (e: Exception) {
                // keep the default code and message
            }
        }

        return MetadataFailure(
            code,
            errorMessage
        )
    }

    /**
     * This asks the manifest check endpoint, with action=reference, for the live manifest URL and
     * reads that URL from the response body text. It then copies every query parameter of the VOD
     * URI onto it. For example, if the VOD URI has ?gl=X&filter=Y and the reply is U, the result
     * is U?gl=X&filter=Y, without the action parameter.
     */
    private suspend fun liveManifestUri(): Uri {
        val manifestUri = vodManifestUri()
        val jwtString = authParamsMap["jwt"]
        val manifestUriUrl = manifestUri.buildUpon()
            .appendQueryParameter(ACTION, REFERENCE)
            .build().toString()
        // A failed or empty reply makes getBody throw, which fails the metadata request.
        val getPlaybackManifestUrlResponse = capi.checkManifest(jwtString, manifestUriUrl)
        val manifestUrl =
            getBody(getPlaybackManifestUrlResponse, "Failed to get PE manifest")
                .string()
        log.d("Using $manifestUrl")
        val manifestUrlWithParams =
            Uri.parse(manifestUrl).buildUpon()

        for (key in manifestUri.queryParameterNames) {
            manifestUrlWithParams.appendQueryParameter(
                key,
                manifestUri.getQueryParameter(key)
            )
        }

        return manifestUrlWithParams.build()
    }

    /**
     * For authentication, the JWT is appended only when JWT is enabled, the token is non-empty and
     * the playback endpoint is off. Otherwise "ai" and "az" are appended, but only when both are
     * present. Location, device id and the quality filter follow, plus the playback-endpoint
     * flags.
     */
    private fun vodManifestUri(): Uri {
        val enableJwt = brandConfig.capiConfig.enableJwt
        val enablePlaybackEndPoint = brandConfig.capiConfig.enablePlaybackEndpoint
        val videoDescriptionEnabled = brandConfig.playerConfig?.isVideoDescriptionEnabled ?: true

        val jwtString = authParamsMap["jwt"]

        val manifestUrl = capi.buildDashManifest(
            capiContent.id,
            capiContentPackage.id,
            enableJwt,
            enablePlaybackEndPoint
        )

        val builder = manifestUrl
            .buildUpon()

        if (enableJwt && !jwtString.isNullOrEmpty() && !enablePlaybackEndPoint) {
            builder.appendQueryParameter("jwt", jwtString)
        } else if (authParamsMap.containsKey("ai") && authParamsMap.containsKey("az")) {
            builder.appendQueryParameter("ai", authParamsMap["ai"])
            builder.appendQueryParameter("az", authParamsMap["az"])
        }

        if (!encodedLocation.isNullOrEmpty()) {
            builder.appendQueryParameter("gl", encodedLocation)
        }

        if (!deviceId.isNullOrEmpty()) {
            builder.appendQueryParameter("did", deviceId)
        }

        // The quality string comes from a different VideoQuality accessor depending on whether the
        // playback endpoint is in use.
        val qualityString = if (enablePlaybackEndPoint) {
            videoQuality.getQuality().playbackQuality
        } else {
            videoQuality.bondQualityAsString()
        }

        builder.appendQueryParameter("filter", qualityString)

        // Extra flags for the playback endpoint
        if (enablePlaybackEndPoint) {
            if (videoQuality.getQuality().shouldEnableMcaFlag()) {
                builder.appendQueryParameter("mca", true.toString())
            }

            if(videoDescriptionEnabled){
                builder.appendQueryParameter("mta", true.toString())
            }
        }

        return builder.build()
    }

    /**
     * The resume position is reset to 0 when a positive prompt time lies at or before the last
     * position. For example, with a prompt time of 1155, a last position of 1160 gives 0, while
     * 600 stays 600. A prompt time of 0 never resets the position.
     */
    private fun getLastPosition(): Int {
        val lastPlaybackPosition = playRequest.lastPlaybackPosition

        if (upNextPromptInfo.promptTime in 1..lastPlaybackPosition) {
            return 0
        }
        return lastPlaybackPosition
    }

    /**
     * Content of type "stream" is handled as live; every other type is handled as VOD.
     */
    private fun isLive(type: String): Boolean {
        return type == "stream"
    }

    /**
     * Both an empty body and a thrown exception give null, so a missing DFP name does not stop
     * playback setup.
     */
    private suspend fun getDfpName(mediaId: Int): String? {
        return try {
            capi.getMedia(mediaId).body()?.dfpName
        } catch (e: Exception) {
            log.e("Failed to get CAPI media information.", e)
            null
        }
    }

    /**
     * For live content, this returns the host of the request behind the raw OkHttp response, which
     * is the final request after redirects. Otherwise, or when that host is empty, it returns the
     * package's manifestHost. An unsuccessful check or no usable host throws a VidiException.
     */
    private suspend fun getManifestHost(jwtToken: String?, manifestUri: Uri): String {
        val response = capi.checkManifest(jwtToken, manifestUri.toString())
        return try {
            if (response.isSuccessful) {
                if (isLive(capiContent.type)) {
                    val redirectHost = response.raw().request.url.host
                    if (!redirectHost.isNullOrEmpty()) {
                        return redirectHost
                    }
                }
                val manifestHost = capiContentPackage.manifestHost
                if (!manifestHost.isNullOrEmpty()) {
                    return manifestHost
                }
            }
            throw Exception("Error fetching manifestHost")
        } catch (e: Exception) {
            throw VidiException(response, e.message!!, e)
        }
    }

    /**
     * The VTT URI is returned only when the check succeeds and the body reports a content length
     * above 100. An unknown length (-1 in OkHttp) or any failure gives null, and playback
     * continues without VTT.
     */
    private suspend fun getValidVttUri(jwtToken: String?, url: String): Uri? {
        val response = capi.checkManifest(jwtToken, url)
        if (response.isSuccessful) {
            response.body()?.let {
                if (it.contentLength() > 100) {
                    return Uri.parse(url)
                }
            }
        }
        return null
    }

    /**
     * This adds the hashed publisher id, or a null value when no provider is set, directly into
     * the request's analytics bundle.
     */
    private fun rebuildAnalyticsExtraWithAdsPublisherProvidedId(playRequest: PlayRequest): Bundle {
        return playRequest.analyticsExtras.apply {
            putString(
                "ca.zenvazo.lib.vidi.player.metadata.ADS_HASHED_PUBLISHER_PROVIDED_ID",
                analyticsCustomDataProvider?.adsHashedPublisherProviderId
            )
        }
    }

    /**
     * Map.plus lets the request's own custom params win on duplicate keys. For example, provider
     * params {a=1,b=2} with request params {b=3} give {a=1,b=3}. SuperImaParams are rebuilt with
     * superBuild so that they keep their subtype.
     */
    private fun rebuildImaParamsWithCustomParams(imaParams: ImaParams): ImaParams {
        var filledImaParams = imaParams
        analyticsCustomDataProvider?.adsCustomParams?.let {
            filledImaParams = ImaParams.Builder(imaParams).setCustomParams(it.plus(imaParams.customParams)).run {
                if (imaParams is SuperImaParams) superBuild() else build()
            }
        }
        return filledImaParams
    }

    /**
     * Only the first rev-share entry is used, and only if its code is non-null; otherwise the code
     * is null and the exclusive flag is false. The content type falls back to "movie" when the
     * media has no type.
     */
    private fun setRevShareTag(params: ImaParams) {
        val cusWource = mutableListOf<String>()
        capiContent.genres?.forEach { genre -> genre.name?.let { cusWource.add(it) } }
        val contentType = capiContent.media?.type ?: "movie"
        val hippoVal = capiContent.type
        val title = capiContent.name
        val videoId = capiContent.adTarget
        val tritonValue = capiContent.media?.name
        val revShareCode =
            capiContentPackage.revShare?.takeIf { it.isNotEmpty() }?.getOrNull(0)
                ?.takeIf { it.revShareCode != null }
        params.setRevShareParams(
            revShareCode?.revShareCode,
            contentType,
            revShareCode?.isExclusive ?: false,
            cusWource,
            videoId,
            title,
            hippoVal,
            tritonValue
        )
    }

    /**
     * This needs playRequest.activity to be set, because the ad check reads app metadata through
     * it.
     */
    private fun getImaUri(imaParams: ImaParams, dfpName: String?): Uri? =
        if (isAdEnabled(playRequest.activity!!)) {
            imaParams.buildImaUri(dfpName, capiContentPackage.id, brandConfig.adConfig.descriptionUrl)
        } else {
            null
        }

    /**
     * A pause ad is built only when pause ads are enabled, the device is a tablet, and the content
     * is VOD or live pause ads are allowed.
     */
    private fun getPauseAd(imaParams: ImaParams, dfpName: String?): PauseAd? {
        return brandConfig.adConfig.pauseAds?.takeIf {
            it.isEnabled && ApplicationUtil.isTablet(playRequest.activity!!) && (!isLive(capiContent.type) || it.enableForLive)
        }?.run {
            PauseAd(
                imaParams.buildIu(dfpName),
                analyticsCustomDataProvider?.adsHashedPublisherProviderId,
                imaParams.customParams
            )
        }
    }

    /**
     * The app's ADS_ENABLED metadata flag defaults to true. When it is true or the metadata is
     * absent, the player config decides, using the live or VOD setting where 1 means enabled. With
     * no player config, ads are on. A false flag disables them.
     */
    private fun isAdEnabled(context: Context): Boolean {
        val metadata = ApplicationUtil.getMetadata(context)
        if (metadata == null || metadata.getBoolean("ca.zenvazo.lib.player.ADS_ENABLED", true)) {
            brandConfig.playerConfig?.let {
                val adsEnabled = if (isLive(capiContent.type)) it.isLiveAdsEnabled else it.isVODAdsEnabled
                return adsEnabled == 1
            }
            return true
        }
        return false
    }

    /**
     * This carries the failed response so that onMetadataError can parse its error body.
     */
    private class VidiException(val response: Response<*>, message: String, cause: Throwable) : Exception(message, cause)
}
