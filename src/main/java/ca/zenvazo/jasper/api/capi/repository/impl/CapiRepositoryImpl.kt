package ca.zenvazo.jasper.api.capi.repository.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.JasperRequestContext
import ca.zenvazo.jasper.api.capi.models.CapiChannelAffiliate
import ca.zenvazo.jasper.api.capi.models.CapiChannelAffiliateSchedule
import ca.zenvazo.jasper.api.capi.models.CapiCollection
import ca.zenvazo.jasper.api.capi.models.CapiContentItem
import ca.zenvazo.jasper.api.capi.models.CapiContentPackage
import ca.zenvazo.jasper.api.capi.models.CapiEpisode
import ca.zenvazo.jasper.api.capi.models.CapiListResponseSerializer
import ca.zenvazo.jasper.api.capi.models.CapiManifestResponse
import ca.zenvazo.jasper.api.capi.models.CapiSeason
import ca.zenvazo.jasper.api.capi.models.blackout.CapiBlackout
import ca.zenvazo.jasper.api.capi.models.playback.JasperNextContentResponse
import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerUHDConfiguration
import ca.zenvazo.jasper.api.config.models.JasperCapiBrandApiConfiguration
import ca.zenvazo.jasper.api.config.models.enabledOrDefault
import ca.zenvazo.jasper.api.config.models.excludedDevicesOrDefault
import ca.zenvazo.jasper.api.config.models.getBaseUrlOrDefault
import ca.zenvazo.jasper.api.config.models.getMultiLanguageEnabledOrDefault
import ca.zenvazo.jasper.api.config.models.shouldUsePlaybackEndpoint
import ca.zenvazo.jasper.api.repository.BaseHttpRepository
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.accessToken
import ca.zenvazo.jasper.datasources.memorycache.MemoryCacheProvider
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.ManifestQueryParametersBuilder
import ca.zenvazo.jasper.player.models.JasperScottyFilter
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.usecase.request.BlackoutRequest
import ca.zenvazo.jasper.utils.applyHttpRetryBackoff

import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import io.ktor.http.HttpHeaders

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

import org.reactivestreams.Publisher

/**
 * Written in place of a missing class: the content API (CAPI) as the player reads it. Every
 * request goes to "<base>/destinations/<destination>/platforms/<platform>"; with the playback
 * endpoint the manifests and heartbeats are under "/playback", else under "/bond", and the access
 * token goes in the Authorization header (playback) or as the "jwt" parameter (bond). Episode and
 * season lists go through the memory cache, as in CastCapiRepositoryImpl.
 */
@Instrumented
internal class CapiRepositoryImpl(
    httpRequestFactory: JasperHttpRequestFactory,
    memoryCacheProvider: MemoryCacheProvider,
    private val platformInformation: JasperPlatformInformation,
    private val deviceId: String?,
    private val brandApiConfiguration: JasperCapiBrandApiConfiguration,
    private val isDescribedVideoEnabled: Boolean,
    private val useSegmentedTextTracks: Boolean,
    private val uhdConfiguration: JasperBrandPlayerUHDConfiguration?,
    private val backoffPolicy: JasperBrandPlayerHttpBackoffPolicyConfiguration?,
    private val authTokenHandler: AuthTokenHandler,
) : BaseHttpRepository(httpRequestFactory), CapiRepository {

    override val apiId: String = "CAPI"

    private val capiMemoryCache = memoryCacheProvider.capiMemoryCache
    private val usePlaybackEndpoint = brandApiConfiguration.shouldUsePlaybackEndpoint
    private val endpointName = if (usePlaybackEndpoint) "playback" else "bond"

    private val backoffForInitialPlayback = backoffPolicy?.enabledForInitialPlayback == true
    private val backoffForUpNext = backoffPolicy?.enabledForUpNext == true
    private val backoffForLiveSchedule = backoffPolicy?.enabledForLiveSchedule == true
    private val backoffForRelatedContent = backoffPolicy?.enabledForWatchNext == true

    // --- content

    override fun getContentById(
        contentId: String,
        language: JasperUILanguage,
        destination: String,
        encryptedLocation: String?,
        include: String?,
    ): Publisher<CapiContentItem> = get(
        "getContentById", "/contents/$contentId", destination, CapiContentItem.serializer(),
        backoffForInitialPlayback, language.code, include, encryptedLocation,
        context = JasperRequestContext("getContentById", contentId, language, destination, encryptedLocation, include),
    )

    override fun getContentPackageForLanguage(
        contentId: String,
        destination: String,
        playbackLanguage: String,
    ): Publisher<List<CapiContentPackage>> = get(
        "getContentPackageForLanguage", "/contents/$contentId/contentPackages", destination,
        CapiListResponseSerializer(CapiContentPackage.serializer()), backoffForInitialPlayback, playbackLanguage,
        context = JasperRequestContext("getContentPackageForLanguage", contentId, destination, playbackLanguage),
    )

    override fun getContentPackagesById(
        contentId: String,
        contentPackageId: String,
        destination: String,
        encryptedLocation: String?,
        include: String?,
    ): Publisher<CapiContentPackage> = get(
        "getContentPackagesById", "/contents/$contentId/contentPackages/$contentPackageId", destination,
        CapiContentPackage.serializer(), backoffForInitialPlayback, null, include, encryptedLocation,
        context = JasperRequestContext("getContentPackagesById", contentId, contentPackageId, destination),
    )

    override fun getContentList(
        include: String?,
        language: String,
        destination: String,
        searchValue: String?,
        idList: String?,
        extraParams: Map<String, String>,
        liveStreamOnly: Boolean,
    ): Publisher<List<CapiContentItem>> = get(
        "getContentList", "/contents", destination, CapiListResponseSerializer(CapiContentItem.serializer()),
        false, language, include,
        extraParams = listOfNotNull(
            searchValue?.let { "\$search" to it },
            idList?.let { "\$id" to it },
            "liveStreamOnly".takeIf { liveStreamOnly }?.let { it to "true" },
        ).toMap() + extraParams,
    )

    override fun getRelatedContents(
        contentId: String,
        language: JasperUILanguage,
        destination: String,
        include: String?,
        extraParams: List<Pair<String, String>>,
    ): Promise<List<CapiContentItem>> = Promise.from(
        get(
            "getRelatedContents", "/contents/$contentId/relatedContents", destination,
            CapiListResponseSerializer(CapiContentItem.serializer()), backoffForRelatedContent, language.code, include,
            extraParams = extraParams.toMap(),
        )
    )

    override fun getCollectionContents(
        collectionId: String,
        language: JasperUILanguage,
        destination: String,
        include: String?,
        extraParams: List<Pair<String, String>>,
    ): Promise<List<CapiContentItem>> = Promise.from(
        get(
            "getCollectionContents", "/collections/$collectionId/contents", destination,
            CapiListResponseSerializer(CapiContentItem.serializer()), backoffForRelatedContent, language.code, include,
            extraParams = extraParams.toMap(),
        )
    )

    override fun getRelatedCollections(
        mediaId: String,
        language: JasperUILanguage,
        destination: String,
        include: String?,
    ): Promise<List<CapiCollection>> = Promise.from(
        get(
            "getRelatedCollections", "/medias/$mediaId/relatedCollections", destination,
            CapiListResponseSerializer(CapiCollection.serializer()), backoffForRelatedContent, language.code, include,
        )
    )

    /**
     * The proposal gives only the next content's id; the item itself is then fetched by that id. The playback endpoint's
     * is under "/playback", the bond endpoint's at the content's own path (no "/bond"), as the earlier repository
     * (api/capi/repositories/impl) asks for them.
     */
    override fun getUpNextProposal(
        contentId: String,
        language: JasperUILanguage,
        destination: String,
        include: String?,
        subscriptions: List<String>?,
    ): Promise<JasperNextContentResponse> = Promise.from(
        get(
            "getUpNextProposal", "${if (usePlaybackEndpoint) "/playback" else ""}/contents/$contentId/nextContent", destination,
            JasperNextContentResponse.serializer(), backoffForUpNext, language.code, include,
            extraParams = subscriptions?.let { mapOf("sortedSubs" to it.sorted().joinToString(",")) }.orEmpty(),
        )
    )

    // --- series, through the memory cache

    override fun getSeasonList(
        destination: String,
        mediaId: String,
        language: JasperUILanguage,
        include: String?,
    ): Promise<List<CapiSeason>> = capiMemoryCache.getSeasonList(
        requestBuilder(destination, "/medias/$mediaId/seasons", language.code, include),
        JasperRequestContext("getSeasonList", destination, mediaId, language),
        backoffPolicy,
    )

    override fun getEpisodeList(
        destination: String,
        mediaId: String,
        seasonId: String,
        language: JasperUILanguage,
        include: String?,
    ): Promise<List<CapiEpisode>> = capiMemoryCache.getEpisodeList(
        requestBuilder(destination, "/medias/$mediaId/seasons/$seasonId/contents", language.code, include),
        JasperRequestContext("getEpisodeList", destination, mediaId, seasonId, language, include),
        backoffPolicy,
    )

    // --- live schedule

    override fun getChannelAffiliates(
        channelCode: String,
        destination: String,
        include: String?,
    ): Publisher<List<CapiChannelAffiliate>> = get(
        "getChannelAffiliates", "/channelAffiliates", destination,
        CapiListResponseSerializer(CapiChannelAffiliate.serializer()), backoffForLiveSchedule, null, include,
        extraParams = mapOf("channel" to channelCode),
    )

    override fun getSchedulesForChannelAffiliate(
        channelCode: String,
        destination: String,
        startTime: String,
        endTime: String,
        include: String?,
    ): Publisher<List<CapiChannelAffiliateSchedule>> = get(
        "getSchedulesForChannelAffiliate", "/channelAffiliates/$channelCode/schedules", destination,
        CapiListResponseSerializer(CapiChannelAffiliateSchedule.serializer()), backoffForLiveSchedule, null, include,
        extraParams = mapOf("startTime" to startTime, "endTime" to endTime),
    )

    // --- playback

    override fun getManifestUrl(
        contentId: String,
        contentPackageId: String,
        destination: String,
        encryptedLocation: String?,
        manifestExtension: String,
        scottyFilter: JasperScottyFilter,
        isSurroundSoundEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        extraParams: List<Pair<String, String>>,
        forOfflineDownload: Boolean,
    ): Publisher<String> = withAccessToken { accessToken, cancellableManager ->
        val request = requestBuilder(
            destination,
            manifestPath(contentId, contentPackageId, manifestExtension, forOfflineDownload),
            accessToken = accessToken,
            extraParams = extraParams.toMap() + mapOf("action" to "reference") +
                manifestParameters(scottyFilter, isSurroundSoundEnabled, supportedHDRFormat, accessToken, encryptedLocation),
        )
        execute(request, cancellableManager, JasperRequestContext("getManifestUrl", contentId, contentPackageId, destination))
    }.applyHttpRetryBackoff(backoffForInitialPlayback, getBackoffPolicy(backoffPolicy)).wrapApiException("getManifestUrl")

    /** The same manifest address as getManifestUrl, built without a request. */
    override fun buildPlaybackMetadataUrl(
        contentId: String,
        contentPackageId: String,
        destination: String,
        encryptedLocation: String?,
        manifestExtension: String,
        scottyFilter: JasperScottyFilter,
        isSurroundSoundEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        extraParams: List<Pair<String, String>>,
        forOfflineDownload: Boolean,
    ): Promise<String> = authTokenHandler.authTokenDataState.accessToken().onSuccessReturn { (accessToken) ->
        Promise.resolve(
            requestBuilder(
                destination,
                manifestPath(contentId, contentPackageId, manifestExtension, forOfflineDownload),
                accessToken = accessToken,
                extraParams = extraParams.toMap() +
                    manifestParameters(scottyFilter, isSurroundSoundEnabled, supportedHDRFormat, accessToken, encryptedLocation),
            ).buildUrl()
        )
    }

    override fun verifyManifest(manifestUrl: String): Promise<CapiManifestResponse> = Promise.from(
        // A body that is not such a response (a manifest itself) counts as a success.
        getUrl(manifestUrl, "verifyManifest").map { CapiManifestResponse.deserialize(it) ?: CapiManifestResponse(code = "200") }
    )

    override fun getContentManifest(manifestUrl: String): Promise<String> = Promise.from(getUrl(manifestUrl, "getContentManifest"))

    override fun getWebVTTManifest(webVTTManifestUrl: String): Promise<String> = Promise.from(getUrl(webVTTManifestUrl, "getWebVTTManifest"))

    /** A heartbeat needs the device id; without one nothing is sent. */
    override fun heartbeat(contentId: String, contentPackageId: String, destination: String): Promise<String> {
        if (deviceId == null) return Promise.resolve("")
        val path = if (usePlaybackEndpoint) {
            "/$endpointName/contents/$contentId/hb"
        } else {
            "/$endpointName/contents/$contentId/contentPackages/$contentPackageId/hb"
        }
        return Promise.from(
            withAccessToken { accessToken, cancellableManager ->
                val request = requestBuilder(destination, path, accessToken = accessToken, extraParams = mapOf("did" to deviceId))
                    .apply { method = HttpMethod.POST }
                execute(request, cancellableManager)
            }.wrapApiException("heartbeat")
        )
    }

    override fun pastBlackouts(blackoutRequest: BlackoutRequest): Promise<CapiBlackout> =
        blackouts(blackoutRequest, "[blackouts.past]", "pastBlackouts")

    override fun verifyBlackout(blackoutRequest: BlackoutRequest): Promise<CapiBlackout> =
        blackouts(blackoutRequest, "[blackouts]", "verifyBlackout")

    private fun blackouts(blackoutRequest: BlackoutRequest, include: String, name: String): Promise<CapiBlackout> = Promise.from(
        get(
            name, "/contents/${blackoutRequest.contentId}/contentPackages/${blackoutRequest.contentPackageId}",
            blackoutRequest.destination, CapiBlackout.serializer(), false, null, include, blackoutRequest.encryptedLocation,
            context = JasperRequestContext(name, blackoutRequest),
        )
    )

    // --- requests

    private fun baseUrl(destination: String) =
        "${brandApiConfiguration.getBaseUrlOrDefault()}/destinations/$destination/platforms/${platformInformation.platform.configValue}"

    private fun requestBuilder(
        destination: String,
        path: String,
        language: String? = null,
        include: String? = null,
        encryptedLocation: String? = null,
        accessToken: String? = null,
        extraParams: Map<String, String> = emptyMap(),
    ) = RequestBuilder().apply {
        baseUrl = baseUrl(destination)
        this.path = path
        headers = mapOf("Content-Type" to "application/json") +
            listOfNotNull(accessToken?.takeIf { usePlaybackEndpoint && it.isNotBlank() }?.let { HttpHeaders.Authorization to "Bearer $it" })
        parameters = listOfNotNull(
            language?.let { "\$lang" to it },
            include?.let { "\$include" to it },
            encryptedLocation?.let { "gl" to it },
            accessToken?.takeIf { !usePlaybackEndpoint }?.let { "jwt" to it },
        ).toMap() + extraParams
    }

    /** A GET of [path] with the current access token, its answer decoded by [deserializer]. */
    private fun <T : Any> get(
        name: String,
        path: String,
        destination: String,
        deserializer: KSerializer<T>,
        backoffEnabled: Boolean,
        language: String? = null,
        include: String? = null,
        encryptedLocation: String? = null,
        extraParams: Map<String, String> = emptyMap(),
        context: JasperRequestContext? = null,
    ): Publisher<T> = withAccessToken { accessToken, cancellableManager ->
        execute(
            requestBuilder(destination, path, language, include, encryptedLocation, accessToken, extraParams),
            deserializer,
            cancellableManager,
            context,
        )
    }.applyHttpRetryBackoff(backoffEnabled, getBackoffPolicy(backoffPolicy)).wrapApiException(name)

    private fun getUrl(url: String, name: String): Publisher<String> = withAccessToken { accessToken, cancellableManager ->
        val request = RequestBuilder().apply {
            baseUrl = url
            headers = listOfNotNull(accessToken?.takeIf { usePlaybackEndpoint && it.isNotBlank() }?.let { HttpHeaders.Authorization to "Bearer $it" }).toMap()
        }
        execute(request, cancellableManager)
    }.wrapApiException(name)

    /** Each subscription reads the current access token, then makes its request. */
    private fun <T> withAccessToken(block: (String?, CancellableManager) -> Publisher<T>): Publisher<T> =
        ColdPublisher { cancellableManager ->
            authTokenHandler.authTokenDataState.accessToken().onSuccessReturn { (accessToken) ->
                Promise.from(block(accessToken, cancellableManager), cancellableManager)
            }
        }

    private fun manifestPath(contentId: String, contentPackageId: String, extension: String, forOfflineDownload: Boolean) =
        if (forOfflineDownload && !usePlaybackEndpoint) {
            "/offline/contents/$contentId/contentPackages/$contentPackageId/manifest.$extension"
        } else if (forOfflineDownload) {
            "/$endpointName/contents/$contentId/contentPackages/$contentPackageId/offline/manifest.$extension"
        } else {
            "/$endpointName/contents/$contentId/contentPackages/$contentPackageId/manifest.$extension"
        }

    private fun manifestParameters(
        scottyFilter: JasperScottyFilter,
        isSurroundSoundEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        accessToken: String?,
        encryptedLocation: String?,
    ): Map<String, String> = if (usePlaybackEndpoint) {
        ManifestQueryParametersBuilder.buildPlaybackEndpointQueryParameters(
            scottyFilter = scottyFilter,
            isSurroundSoundEnabled = isSurroundSoundEnabled,
            shouldUseHeadersForAuthorization = true,
            platformInformation = platformInformation,
            isDescribedVideoEnabled = isDescribedVideoEnabled,
            useSegmentedTextTracks = useSegmentedTextTracks,
            supportedHDRFormat = supportedHDRFormat,
            isUHDEnabled = uhdConfiguration.enabledOrDefault && !platformInformation.shouldPreventUHDStream,
            uhdExcludedDevices = uhdConfiguration.excludedDevicesOrDefault.toTypedArray<String?>(),
            deviceModel = platformInformation.model,
            accessToken = accessToken,
            encryptedLocation = encryptedLocation,
            deviceId = deviceId,
            multiLanguageEnabled = brandApiConfiguration.getMultiLanguageEnabledOrDefault(),
        )
    } else {
        ManifestQueryParametersBuilder.buildBondEndpointQueryParameters(
            platform = platformInformation.platform,
            scottyFilter = scottyFilter,
            isSurroundSoundEnabled = isSurroundSoundEnabled,
            supportedHDRFormat = supportedHDRFormat,
            encryptedLocation = encryptedLocation,
            accessToken = accessToken,
            deviceId = deviceId,
        )
    }
}
