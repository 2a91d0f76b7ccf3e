/*
 * Issues HTTP calls to a content API whose routes come in two families, chosen once by
 * usePlaybackEndpoint: a "playback" family and a "bond" family. Each public method builds a
 * RequestBuilder through createRequestBuilder, which roots the URL at
 * capiBaseUrl/destinations/{destination}/platforms/{platform} and attaches query parameters and
 * headers. Most methods then wrap execute in a ColdPublisher, so the request starts only on
 * subscription, optionally add retry backoff chosen by a per-feature flag, tag errors with an
 * operation label, and often convert to a Promise. All shared state is read-only constructor input
 * and flags derived from it, so calls may be made in any order.
 */
package ca.zenvazo.jasper.api.capi.repositories.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.RequestContext
import ca.zenvazo.jasper.api.capi.models.JasperCapiContentPackage
import ca.zenvazo.jasper.api.capi.models.JasperCapiListResponse
import ca.zenvazo.jasper.api.capi.models.JasperCapiManifestResponse
import ca.zenvazo.jasper.api.capi.models.JasperChannelAffiliate
import ca.zenvazo.jasper.api.capi.models.JasperChannelAffiliateSchedule
import ca.zenvazo.jasper.api.capi.models.JasperCollection
import ca.zenvazo.jasper.api.capi.models.JasperContentItem
import ca.zenvazo.jasper.api.capi.models.JasperEpisodeContent
import ca.zenvazo.jasper.api.capi.models.JasperEpisodeContentListResponse
import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.capi.models.JasperSeason
import ca.zenvazo.jasper.api.capi.models.JasperSeasonListResponse
import ca.zenvazo.jasper.api.capi.models.blackout.CapiBlackout
import ca.zenvazo.jasper.api.capi.models.playback.JasperNextContentResponse
import ca.zenvazo.jasper.api.capi.repositories.BaseHttpRepository
import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.capi.usecase.request.BlackoutRequest
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration
import ca.zenvazo.jasper.player.JasperManifestQueryParametersBuilder
import ca.zenvazo.jasper.player.JasperManifestType
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformType
import ca.zenvazo.jasper.player.models.JasperScottyFilter
import ca.zenvazo.jasper.utils.LinearBackoffPolicy
import ca.zenvazo.jasper.utils.applyHttpRetryBackoff

import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.HttpStatusCode
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise

import io.ktor.http.HttpHeaders

import kotlinx.serialization.json.Json

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

/**
 * Implementation of [CapiRepository] functions.
 */
class CapiRepositoryImpl internal constructor(
    httpRequestFactory: JasperHttpRequestFactory,
    private val platformInformation: JasperPlatformInformation,
    private val deviceId: String?,
    private val capiBaseUrl: String,
    private val usePlaybackEndpoint: Boolean,
    private val isDescribedVideoEnabled: Boolean,
    private val useSegmentedTextTracks: Boolean,
    private val multiLanguageEnabled: Boolean,
    private val brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration?
) : BaseHttpRepository(httpRequestFactory), CapiRepository {

    override val apiId: String = "CAPI"

    /**
     * Path prefix for the heartbeat and manifest routes; for example, in playback mode an online
     * manifest path starts with "/playback/contents/".
     */
    private val endpointName = if (usePlaybackEndpoint) "playback" else "bond"
    /**
     * Always equal to usePlaybackEndpoint, and both names are read below. In playback mode a token
     * travels in an Authorization header; otherwise createRequestBuilder sends it as the jwt query
     * parameter.
     */
    private val isPlayback = usePlaybackEndpoint
    /**
     * Each backoff flag is true only when the configuration exists and its flag is true, so a null
     * configuration disables retries everywhere. The flags split by feature: initial playback
     * covers content, package and manifest calls; live schedule covers channel affiliates and
     * schedules; related content covers collections and related items; episode selector covers
     * seasons and episodes; up next covers nextContent.
     */
    private val useBackoffForInitialPlayback = brandPlayerHttpBackoffPolicyConfiguration?.enabledForInitialPlayback == true
    private val useBackoffForUpNext = brandPlayerHttpBackoffPolicyConfiguration?.enabledForUpNext == true
    private val useBackoffForRelatedContent = brandPlayerHttpBackoffPolicyConfiguration?.enabledForRelatedContent == true
    private val useBackoffForLiveSchedule = brandPlayerHttpBackoffPolicyConfiguration?.enabledForLiveSchedule == true
    private val useBackoffForEpisodeSelector = brandPlayerHttpBackoffPolicyConfiguration?.enabledForEpisodeSelector == true

    /**
     * Builds the manifest URL locally with no network call, and just() wraps it to fit the same
     * Publisher<String> shape as getManifestUrl. Unlike getManifestUrl, it adds no
     * action=reference and no did parameter.
     */
    override fun getBaseManifestUrl(
        contentId: String,
        contentPackageId: String,
        destination: String,
        encryptedLocation: String?,
        accessToken: String?,
        manifestExtension: String,
        scottyFilter: JasperScottyFilter,
        extraParams: List<Pair<String, String>>,
        forOfflineDownload: Boolean,
    ): Publisher<String> {
        val fullPath = buildManifestPath(contentId, contentPackageId, manifestExtension, forOfflineDownload)
        val builtQueryParams = buildQueryParameters(scottyFilter, accessToken, encryptedLocation)

        // Later maps win on key clashes, so builtQueryParams override "ssl" and extraParams, and
        // extraParams override the standard parameters. For example, an extraParams pair ssl=false
        // ends up as ssl=true.
        val url = createRequestBuilder(
            path = fullPath,
            destination = destination,
            accessToken = accessToken,
            extraParams = extraParams.toMap() + mapOf("ssl" to "true") + builtQueryParams
        ).buildUrl()
        return just(url)
    }

    /**
     * RequestContext records the operation name and its arguments for execute. The ColdPublisher
     * defers the request until subscription, and retries use the live-schedule flag.
     */
    override fun getChannelAffiliates(
        channelCode: String,
        destination: String,
        include: String?
    ): Promise<JasperCapiListResponse<JasperChannelAffiliate>> =
        ColdPublisher<JasperCapiListResponse<JasperChannelAffiliate>> { cancellableManager ->
            val context = RequestContext(
                "getChannelAffiliates",
                channelCode,
                destination,
                include
            )
            // The channel code goes in the "channel" query parameter here, while
            // getSchedulesForChannelAffiliate puts it in the path.
            val requestBuilder = createRequestBuilder(
                path = "/channelAffiliates",
                destination = destination,
                include = include,
                extraParams = mapOf("channel" to channelCode)
            )
            execute(
                requestBuilder,
                JasperCapiListResponse.serializer(JasperChannelAffiliate.serializer()),
                cancellableManager,
                context
            )
        }
            .applyHttpRetryBackoff(useBackoffForLiveSchedule, createBackoffPolicy())
            .wrapApiException("getChannelAffiliates")
            .let { Promise.from(it) }

    /**
     * Returns a bare Publisher rather than a Promise and retries under the initial-playback flag.
     * A non-null encryptedLocation becomes the "gl" query parameter.
     */
    override fun getContentPackagesById(
        contentId: String,
        contentPackageId: String,
        destination: String,
        encryptedLocation: String?,
        include: String?
    ): Publisher<JasperCapiContentPackage> =
        ColdPublisher<JasperCapiContentPackage> { cancellableManager ->
            val context = RequestContext(
                "getContentPackagesById",
                contentId,
                contentPackageId,
                destination,
                encryptedLocation,
                include
            )
            val requestBuilder = createRequestBuilder(
                path = "/contents/$contentId/contentPackages/$contentPackageId",
                destination = destination,
                include = include,
                encryptedLocation = encryptedLocation
            )
            execute(
                requestBuilder,
                JasperCapiContentPackage.serializer(),
                cancellableManager,
                context
            )
        }
            .applyHttpRetryBackoff(useBackoffForInitialPlayback, createBackoffPolicy())
            .wrapApiException("GetContentPackageById")

    /**
     * startTime and endTime are passed through unchanged as query strings; nothing here parses or
     * validates them.
     */
    override fun getSchedulesForChannelAffiliate(
        channelCode: String,
        destination: String,
        startTime: String,
        endTime: String,
        include: String?
    ): Promise<JasperCapiListResponse<JasperChannelAffiliateSchedule>> =
        ColdPublisher<JasperCapiListResponse<JasperChannelAffiliateSchedule>> { cancellableManager ->
            val context = RequestContext(
                "getSchedulesForChannelAffiliate",
                channelCode,
                destination,
                startTime,
                endTime,
                include
            )
            val requestBuilder = createRequestBuilder(
                path = "/channelAffiliates/$channelCode/schedules",
                destination = destination,
                include = include,
                extraParams = mapOf(
                    "startTime" to startTime,
                    "endTime" to endTime
                )
            )
            execute(
                requestBuilder,
                JasperCapiListResponse.serializer(JasperChannelAffiliateSchedule.serializer()),
                cancellableManager,
                context
            )
        }
            .applyHttpRetryBackoff(useBackoffForLiveSchedule, createBackoffPolicy())
            .wrapApiException("getSchedulesForChannelAffiliate")
            .let { Promise.from(it) }

    /**
     * extraParams.toMap() keeps the last value when a key repeats, so [("page","1"), ("page","2")]
     * sends page=2.
     */
    override fun getCollectionContents(
        collectionId: String,
        language: JasperLanguage,
        destination: String,
        include: String?,
        extraParams: List<Pair<String, String>>
    ): Promise<JasperCapiListResponse<JasperContentItem>> =
        ColdPublisher<JasperCapiListResponse<JasperContentItem>> { cancellableManager ->
            val context = RequestContext(
                "getCollectionContents",
                collectionId,
                language,
                destination,
                include,
                extraParams
            )
            // These positional arguments map to path, destination, language and include, in that
            // order; language.code becomes the $lang parameter.
            val requestBuilder = createRequestBuilder(
                "/collections/$collectionId/contents",
                destination,
                language.code,
                include,
                extraParams = extraParams.toMap()
            )
            execute(
                requestBuilder,
                JasperCapiListResponse.serializer(JasperContentItem.serializer()),
                cancellableManager,
                context
            )
        }
            .applyHttpRetryBackoff(useBackoffForRelatedContent, createBackoffPolicy())
            .wrapApiException("GetCollectionContents")
            .let { Promise.from(it) }

    /**
     * Also used by fetchUpNextProposalPlayback to turn the bare next-content reference into a full
     * item.
     */
    override fun getContentById(
        contentId: String,
        language: JasperLanguage,
        destination: String,
        encryptedLocation: String?,
        include: String?
    ): Publisher<JasperContentItem> =
        ColdPublisher<JasperContentItem> { cancellableManager ->
            val context = RequestContext(
                "getContentById",
                contentId,
                language,
                destination,
                encryptedLocation,
                include
            )
            val requestBuilder = createRequestBuilder(
                path = "/contents/$contentId",
                destination = destination,
                language = language.code,
                include = include,
                encryptedLocation = encryptedLocation
            )
            execute(
                requestBuilder,
                JasperContentItem.serializer(),
                cancellableManager,
                context
            )
        }
            .applyHttpRetryBackoff(useBackoffForInitialPlayback, createBackoffPolicy())
            .wrapApiException("GetContentById")

    /**
     * Sends only $lang, with no include or gl, and returns every content package the API lists for
     * that language.
     */
    override fun getContentPackageForLanguage(
        contentId: String,
        destination: String,
        playbackLanguage: JasperLanguage
    ): Publisher<JasperCapiListResponse<JasperCapiContentPackage>> =
        ColdPublisher<JasperCapiListResponse<JasperCapiContentPackage>> { cancellableManager ->
            val context = RequestContext(
                "getContentPackageForLanguage",
                contentId,
                destination,
                playbackLanguage
            )
            val requestBuilder = createRequestBuilder(
                path = "/contents/$contentId/contentPackages",
                destination = destination,
                language = playbackLanguage.code
            )
            execute(
                requestBuilder,
                JasperCapiListResponse.serializer(JasperCapiContentPackage.serializer()),
                cancellableManager,
                context
            )
        }
            .applyHttpRetryBackoff(useBackoffForInitialPlayback, createBackoffPolicy())
            .wrapApiException("getContentPackageForLanguage")

    /**
     * Decodes the list wrapper, then keeps only its items. The mapping happens after backoff and
     * error wrapping, so retries repeat the whole request.
     */
    override fun getEpisodeList(
        destination: String,
        mediaId: String,
        seasonId: String,
        language: JasperLanguage,
        include: String?
    ): Promise<List<JasperEpisodeContent>> {
        return ColdPublisher<JasperEpisodeContentListResponse> { cancellableManager ->
            val context = RequestContext(
                "getEpisodeList",
                destination,
                mediaId,
                seasonId,
                language,
                include
            )
            val requestBuilder = createRequestBuilder("/medias/$mediaId/seasons/$seasonId/contents", destination, language.code, include)
            execute(requestBuilder, JasperEpisodeContentListResponse.serializer(), cancellableManager, context)
        }
            .applyHttpRetryBackoff(useBackoffForEpisodeSelector, createBackoffPolicy())
            .wrapApiException("GetEpisodeList")
            .map { it.items }
            .let { Promise.from(it) }
    }

    /**
     * WebVTT manifests get a locally built URL. Every other type makes a request with
     * action=reference and emits the String that execute yields, with retries under the
     * initial-playback flag.
     */
    override fun getManifestUrl(
        contentId: String,
        contentPackageId: String,
        destination: String,
        encryptedLocation: String?,
        accessToken: String?,
        manifestExtension: String,
        scottyFilter: JasperScottyFilter,
        extraParams: List<Pair<String, String>>,
        forOfflineDownload: Boolean,
    ): Publisher<String> {
        val fullPath = buildManifestPath(contentId, contentPackageId, manifestExtension, forOfflineDownload)

        // Built before the branch, so it is created even when the WebVTT path does not use it.
        val context = RequestContext(
            "getManifestUrl",
            contentId,
            contentPackageId,
            destination,
            encryptedLocation,
            accessToken,
            manifestExtension,
            scottyFilter,
            extraParams,
            forOfflineDownload
        )

        // Compares the raw extension string with the WEB_VTT extension; any other value, including
        // an unknown one, takes the request branch.
        return if (manifestExtension == JasperManifestType.WEB_VTT.extension) {
            // The WebVTT URL carries the device id as "did" and the caller's extraParams, but none
            // of the ssl, action or built scotty query parameters.
            val url = createRequestBuilder(
                path = fullPath,
                destination = destination,
                accessToken = accessToken,
                deviceId = deviceId,
                extraParams = extraParams.toMap()
            ).buildUrl()
            just(url)
        } else {
            // The query parameters are built inside the publisher, so they are computed when a
            // subscriber arrives rather than when this method is called.
            ColdPublisher<String> { cancellableManager ->
                val builtQueryParams = buildQueryParameters(scottyFilter, accessToken, encryptedLocation)
                // The merge order matters: builtQueryParams override "action" and "ssl", which
                // override caller extraParams.
                val requestBuilder = createRequestBuilder(
                    path = fullPath,
                    destination = destination,
                    accessToken = accessToken,
                    extraParams = extraParams.toMap() + mapOf("action" to "reference", "ssl" to "true") + builtQueryParams
                )
                execute(requestBuilder, cancellableManager, context)
            }
                .applyHttpRetryBackoff(useBackoffForInitialPlayback, createBackoffPolicy())
                .wrapApiException("GetManifestUrl")
        }
    }

    /**
     * Fetches an already complete URL, so no base URL, Content-Type header, context, backoff or
     * error label is added. In bond mode the token is not sent at all.
     */
    override fun getManifestWebVTT(manifestWebVTTUrl: String, accessToken: String?): Promise<String> =
        ColdPublisher<String> { cancellableManager ->
            val requestBuilder = RequestBuilder().apply {
                baseUrl = manifestWebVTTUrl
                if (isPlayback && !accessToken.isNullOrBlank()) {
                    headers = headers + mapOf(HttpHeaders.Authorization to "Bearer $accessToken")
                }
            }
            // The ColdPublisher emits from the Promise that wraps execute's result, and the outer
            // Promise.from makes the whole call a Promise.
            Promise.from(execute(requestBuilder, cancellableManager))
        }
            .let { Promise.from(it) }

    /**
     * Always adds ItemsType=content alongside the language and include parameters.
     */
    override fun getRelatedCollections(
        mediaId: String,
        language: JasperLanguage,
        destination: String,
        include: String?
    ): Promise<JasperCapiListResponse<JasperCollection>> =
        ColdPublisher<JasperCapiListResponse<JasperCollection>> { cancellableManager ->
            val context = RequestContext("getRelatedCollections", mediaId, language, destination, include)
            val requestBuilder = createRequestBuilder(
                path = "/medias/$mediaId/relatedCollections",
                destination = destination,
                language = language.code,
                include = include,
                extraParams = mapOf("ItemsType" to "content")
            )
            execute(
                requestBuilder,
                JasperCapiListResponse.serializer(JasperCollection.serializer()),
                cancellableManager,
                context
            )
        }
            .applyHttpRetryBackoff(useBackoffForRelatedContent, createBackoffPolicy())
            .wrapApiException("GetRelatedCollections")
            .let { Promise.from(it) }

    /**
     * Same shape as getCollectionContents, but it uses the content's relatedContents route.
     */
    override fun getRelatedContents(
        contentId: String,
        language: JasperLanguage,
        destination: String,
        include: String?,
        extraParams: List<Pair<String, String>>
    ): Promise<JasperCapiListResponse<JasperContentItem>> =
        ColdPublisher<JasperCapiListResponse<JasperContentItem>> { cancellableManager ->
            val context = RequestContext(
                "getRelatedContents",
                contentId,
                language,
                destination,
                include,
                extraParams
            )
            val requestBuilder = createRequestBuilder(
                path = "/contents/$contentId/relatedContents",
                destination = destination,
                language = language.code,
                include = include,
                extraParams = extraParams.toMap()
            )
            execute(
                requestBuilder,
                JasperCapiListResponse.serializer(JasperContentItem.serializer()),
                cancellableManager,
                context
            )
        }
            .applyHttpRetryBackoff(useBackoffForRelatedContent, createBackoffPolicy())
            .wrapApiException("GetRelatedContents")
            .let { Promise.from(it) }

    /**
     * Like getEpisodeList, it unwraps the list response to its items after the backoff and error
     * wrapping steps.
     */
    override fun getSeasonList(
        destination: String,
        mediaId: String,
        language: JasperLanguage,
        include: String?
    ): Promise<List<JasperSeason>> {
        return ColdPublisher<JasperSeasonListResponse> { cancellableManager ->
            val context = RequestContext("getSeasonList", destination, mediaId, language, include)
            val requestBuilder = createRequestBuilder("/medias/$mediaId/seasons", destination, language.code, include)
            execute(requestBuilder, JasperSeasonListResponse.serializer(), cancellableManager, context)
        }
            .applyHttpRetryBackoff(useBackoffForEpisodeSelector, createBackoffPolicy())
            .wrapApiException("GetSeasonList")
            .map { it.items }
            .let { Promise.from(it) }
    }

    /**
     * One context serves both routes. The bond route forwards include and ignores subscriptions;
     * the playback route forwards subscriptions and drops include.
     */
    override fun getUpNextProposal(
        contentId: String,
        language: JasperLanguage,
        destination: String,
        include: String?,
        subscriptions: List<String>?,
    ): Promise<JasperContentItem> {
        val context = RequestContext("getUpNextProposal", contentId, language, destination, include)
        return if (usePlaybackEndpoint) {
            fetchUpNextProposalPlayback(contentId, language, destination, subscriptions, context)
        } else {
            fetchUpNextProposalBond(contentId, language, destination, include, context)
        }
    }

    /**
     * Sends a POST keep-alive for the playing content and emits the raw response body. It has no
     * retry backoff.
     */
    override fun heartbeat(
        contentId: String,
        contentPackageId: String,
        destination: String,
        accessToken: String
    ): Promise<String> {
        // Without a device id no request is sent, and the Promise resolves at once with an empty
        // string.
        if (deviceId == null) {
            return Promise.resolve("")
        }

        // The playback route omits the content package id from the path; the bond route includes
        // it.
        return ColdPublisher<String> { cancellableManager ->
            val fullPath = if (usePlaybackEndpoint) {
                "/$endpointName/contents/$contentId/hb"
            } else {
                "/$endpointName/contents/$contentId/contentPackages/$contentPackageId/hb"
            }
            // The token becomes an Authorization header in playback mode or the jwt parameter in
            // bond mode, and the device id is sent as "did".
            val requestBuilder = createRequestBuilder(
                path = fullPath,
                destination = destination,
                accessToken = accessToken,
                deviceId = deviceId
            ).apply {
                method = HttpMethod.POST
            }
            execute(requestBuilder, cancellableManager)
        }
            .wrapApiException("heartbeat")
            .let { Promise.from(it) }
    }

    /**
     * Reuses the content package route but asks for "[blackouts.past]" in $include and decodes the
     * body as CapiBlackout. No backoff or error label is applied.
     */
    override fun verifyBlackout(
        blackoutRequest: BlackoutRequest,
        destinationCode: String,
    ): Promise<CapiBlackout> =
        ColdPublisher<CapiBlackout> { cancellableManager ->
            val context = RequestContext(
                "verifyBlackout",
                blackoutRequest,
                destinationCode
            )

            val requestBuilder = createRequestBuilder(
                path = "/contents/${blackoutRequest.contentId}/contentPackages/${blackoutRequest.contentPackageId}",
                destination = destinationCode,
                include = "[blackouts.past]",
                encryptedLocation = blackoutRequest.encryptedLocation
            )
            Promise.from(execute(requestBuilder, CapiBlackout.serializer(), cancellableManager, context))
        }
            .let { Promise.from(it) }

    /**
     * Requests the manifest URL directly and parses the body into a JasperCapiManifestResponse. A
     * parse failure is turned into a success-status response instead of an error, but network
     * errors still propagate.
     */
    override fun verifyManifest(
        manifestUrl: String,
        accessToken: String?
    ): Promise<JasperCapiManifestResponse> =
        ColdPublisher<JasperCapiManifestResponse> { cancellableManager ->
            val requestBuilder = RequestBuilder().apply {
                baseUrl = manifestUrl
                // Replaces the builder's headers outright, and the Authorization header is added
                // only for a non-blank token in playback mode.
                headers = mapOf("Content-Type" to "application/json")
                if (isPlayback && !accessToken.isNullOrBlank()) {
                    headers = headers + mapOf(HttpHeaders.Authorization to "Bearer $accessToken")
                }
            }
            Promise.from(execute(requestBuilder, cancellableManager))
                .onSuccessReturn {
                    // This uses the default Json instance, which rejects unknown keys. A body with
                    // fields the model lacks therefore throws and falls through to the
                    // success-code fallback.
                    try {
                        Promise.resolve(
                            Json.decodeFromString(
                                JasperCapiManifestResponse.serializer(),
                                it
                            )
                        )
                    } catch (e: Exception) {
                        // An unparsable body still counts as a successful manifest check
                        Promise.resolve(
                            JasperCapiManifestResponse(
                                HttpStatusCode.SUCCESS.statusCode.toString()
                            )
                        )
                    }
                }
        }
            .let { Promise.from(it) }

    /**
     * iOS tablets map to "iPad"; every other platform uses its value. For example, destination
     * "d1" on an iOS tablet gives capiBaseUrl + "/destinations/d1/platforms/iPad".
     */
    private fun buildBaseUrl(destination: String): String {
        val platform = when {
            platformInformation.platform == JasperPlatform.IOS && platformInformation.type == JasperPlatformType.TABLET -> "iPad"
            else -> platformInformation.platform.value
        }

        return "$capiBaseUrl/destinations/$destination/platforms/$platform"
    }

    /**
     * Every endpoint URL is built here. The deviceId parameter shadows the field and defaults to
     * null, so "did" appears only when a caller passes it, as heartbeat and the WebVTT manifest
     * branch do.
     */
    private fun createRequestBuilder(
        path: String,
        destination: String,
        language: String? = null,
        include: String? = null,
        encryptedLocation: String? = null,
        accessToken: String? = null,
        deviceId: String? = null,
        extraParams: Map<String, String> = emptyMap()
    ): RequestBuilder = RequestBuilder().apply {
        baseUrl = buildBaseUrl(destination)
        this.path = path
        // Starts headers fresh with a JSON Content-Type, so no earlier header value survives.
        headers = mapOf("Content-Type" to "application/json")

        // A null or blank token adds no header. Bond mode never gets this header, because the
        // token goes into jwt instead.
        if (usePlaybackEndpoint && !accessToken.isNullOrBlank()) {
            headers = headers + listOf(HttpHeaders.Authorization to "Bearer $accessToken")
        }

        // Null arguments are dropped, and extraParams come last so they override these keys. For
        // example, in bond mode with language "fr", a null include and token "t", the result is
        // {$lang=fr, jwt=t}; in playback mode the same call gives only $lang=fr plus the header.
        parameters = listOf(
            language?.let { "\$lang" to language },
            include?.let { "\$include" to include },
            encryptedLocation?.let { "gl" to encryptedLocation },
            accessToken?.takeIf { !isPlayback }?.let { "jwt" to accessToken },
            deviceId?.let { "did" to deviceId }
        ).filterNotNull().toMap() + extraParams
    }

    /**
     * There are three layouts. For content c, package p and extension "m3u8", offline playback
     * gives "/playback/contents/c/contentPackages/p/offline/manifest.m3u8". Offline bond gives
     * "/offline/contents/c/contentPackages/p/manifest.m3u8", and online gives
     * "/{endpointName}/contents/c/contentPackages/p/manifest.m3u8".
     */
    private fun buildManifestPath(
        contentId: String,
        contentPackageId: String,
        manifestExtension: String,
        forOfflineDownload: Boolean
    ) = if (forOfflineDownload) {
        if (usePlaybackEndpoint) {
            "/$endpointName/contents/$contentId/contentPackages/$contentPackageId/offline/manifest.$manifestExtension"
        } else {
            "/offline/contents/$contentId/contentPackages/$contentPackageId/manifest.$manifestExtension"
        }
    } else {
        "/$endpointName/contents/$contentId/contentPackages/$contentPackageId/manifest.$manifestExtension"
    }

    /**
     * The playback builder also gets the platform, described video, segmented text track and
     * multi-language flags; isPlayback is always true in that branch. The bond builder gets only
     * the filter, token, location and device id.
     */
    private fun buildQueryParameters(
        scottyFilter: JasperScottyFilter,
        accessToken: String?,
        encryptedLocation: String?
    ) = if (usePlaybackEndpoint) {
        JasperManifestQueryParametersBuilder.buildPlaybackEndpointQueryParameters(
            jasperScottyFilter = scottyFilter,
            isPlayback = isPlayback,
            platform = platformInformation.platform,
            isDescribedVideoEnabled = isDescribedVideoEnabled,
            useSegmentedTextTracks = useSegmentedTextTracks,
            accessToken = accessToken,
            encryptedLocation = encryptedLocation,
            deviceId = deviceId,
            multiLanguageEnabled = multiLanguageEnabled
        )
    } else {
        JasperManifestQueryParametersBuilder.buildBondEndpointQueryParameters(
            jasperScottyFilter = scottyFilter,
            accessToken = accessToken,
            encryptedLocation = encryptedLocation,
            deviceId = deviceId
        )
    }

    /**
     * Creates a new policy on each call. It is built even when the matching flag is off, because
     * it is passed eagerly as an argument. When no configuration is given, the defaults are 0 ms
     * initial interval, 5000 ms maximum interval, 500 ms retry interval and 3 retries.
     */
    private fun createBackoffPolicy() = LinearBackoffPolicy(
        initialIntervalInMilliseconds = (brandPlayerHttpBackoffPolicyConfiguration?.initialIntervalInMilliseconds ?: 0)
            .toDuration(DurationUnit.MILLISECONDS),
        maximumIntervalInMilliseconds = (brandPlayerHttpBackoffPolicyConfiguration?.maximumIntervalInMilliseconds ?: 5000)
            .toDuration(DurationUnit.MILLISECONDS),
        retryIntervalInMilliseconds = (brandPlayerHttpBackoffPolicyConfiguration?.retryIntervalInMilliseconds ?: 500)
            .toDuration(DurationUnit.MILLISECONDS),
        maximumNumberOfRetries = brandPlayerHttpBackoffPolicyConfiguration?.maximumNumberOfRetries ?: 3
    )

    /**
     * In bond mode the nextContent response is decoded straight into a JasperContentItem, so one
     * request is enough.
     */
    private fun fetchUpNextProposalBond(
        contentId: String,
        language: JasperLanguage,
        destination: String,
        include: String?,
        context: RequestContext,
    ): Promise<JasperContentItem> =
        ColdPublisher<JasperContentItem> { cancellableManager ->
            val requestBuilder = createRequestBuilder("/contents/$contentId/nextContent", destination, language.code, include)
            execute(requestBuilder, JasperContentItem.serializer(), cancellableManager, context)
        }
            .applyHttpRetryBackoff(useBackoffForUpNext, createBackoffPolicy())
            .wrapApiException("GetUpNextProposalBond")
            .let { Promise.from(it) }

    /**
     * This is a two-step chain. The first step fetches a JasperNextContentResponse, and on success
     * getContentById loads the full item using the destination the response returns, not the
     * caller's. The second call sends no encryptedLocation or include and applies its own
     * initial-playback backoff.
     */
    private fun fetchUpNextProposalPlayback(
        contentId: String,
        language: JasperLanguage,
        destination: String,
        subscriptions: List<String>?,
        context: RequestContext,
    ): Promise<JasperContentItem> {
        // Subscriptions are sorted before joining, so ["b","a"] is sent as sortedSubs=a,b. A null
        // list omits the parameter, and an empty list sends it with an empty value.
        val extraParams = mutableListOf<Pair<String, String>>()
        if (subscriptions != null) {
            extraParams.add("sortedSubs" to subscriptions.sorted().joinToString(","))
        }
        // The path is written with "/playback" directly; this matches endpointName because this
        // route runs only in playback mode.
        return ColdPublisher<JasperNextContentResponse> { cancellableManager ->
            val requestBuilder = createRequestBuilder(
                path = "/playback/contents/$contentId/nextContent",
                destination = destination,
                language = language.code,
                extraParams = extraParams.toMap()
            )
            execute(
                requestBuilder,
                JasperNextContentResponse.serializer(),
                cancellableManager,
                context
            )
        }
            .applyHttpRetryBackoff(useBackoffForUpNext, createBackoffPolicy())
            .wrapApiException("GetUpNextProposalPlayback")
            .let { Promise.from(it) }
            .onSuccessReturn { next -> Promise.from(getContentById(next.id, language, next.destination)) }
    }

    companion object
}
