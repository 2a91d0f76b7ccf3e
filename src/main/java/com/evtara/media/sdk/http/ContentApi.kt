package com.evtara.media.sdk.http

import ca.zenvazo.jasper.api.capi.models.blackout.CapiBlackout
import ca.zenvazo.jasper.api.model.JasperConstraints
import com.evtara.media.sdk.constants.Const
import com.evtara.media.sdk.extensions.isAbsoluteUrl
import com.evtara.media.sdk.extensions.safeReplace
import com.evtara.media.sdk.factories.SportsHttpRequestFactory
import com.evtara.media.sdk.model.capi.CapiContentPackageResponse
import com.evtara.media.sdk.model.capi.CapiExternalVideoResponse
import com.evtara.media.sdk.model.capi.CapiNestedCollectionResponse
import com.evtara.media.sdk.model.capi.video.ScheduleResponseData
import com.evtara.media.sdk.model.capi.video.VideoItemData
import com.evtara.media.sdk.model.capi.video.VideosResponseData
import com.evtara.media.sdk.repository.EnvironmentRepository
import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.HttpResponse
import com.dralanor.trikot.http.HttpResponseException
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.bodyString
import com.dralanor.trikot.http.header.DefaultHttpHeaderProvider
import com.dralanor.trikot.streams.reactive.map
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.Date
import kotlinx.coroutines.reactive.awaitFirst
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

/**
 * The content API (CAPI): media collections, nested collections, content items, TV schedules and
 * blackout checks. Relative URLs (the configuration's "/collections/{collectionId}/contents") are
 * joined to the current environment's capiBaseUrl; absolute ones are used as they are.
 */
@Single
@Instrumented
class ContentApi(
    override val httpRequestFactory: SportsHttpRequestFactory,
    override val json: Json,
    private val environmentRepository: EnvironmentRepository,
) : BaseApi {

    private fun capiUrl(absoluteOrRelativeUrl: String): String =
        if (absoluteOrRelativeUrl.isAbsoluteUrl) {
            absoluteOrRelativeUrl
        } else {
            environmentRepository.currentEnvironment.capiBaseUrl.removeSuffix("/") + "/" +
                absoluteOrRelativeUrl.removePrefix("/")
        }

    /** A null [collectionId] leaves the URL as it is. */
    suspend fun fetchMediaCollection(capiUrl: String, collectionId: String?): VideosResponseData =
        fetchUrl<VideosResponseData>(capiUrl(capiUrl.safeReplace(Const.COLLECTION_ID, collectionId))).awaitFirst()

    suspend fun fetchNestedCollections(capiUrl: String, collectionId: String?): CapiNestedCollectionResponse =
        fetchUrl<CapiNestedCollectionResponse>(capiUrl(capiUrl.safeReplace(Const.COLLECTION_ID, collectionId))).awaitFirst()

    fun fetchNestedCollection(url: String): Publisher<CapiNestedCollectionResponse> =
        fetchUrl(capiUrl(url))

    /** One content item with everything CAPI can include. */
    suspend fun fetchContent(videoContentId: String): VideoItemData =
        fetchUrl<VideoItemData>(capiUrl("/contents/$videoContentId?\$include=[*]")).awaitFirst()

    /** A channel's schedule; the dates, when given, bound it as "yyyy-MM-dd" query values. */
    suspend fun fetchSchedule(tvScheduleUrl: String, startDate: Date? = null, endDate: Date? = null): ScheduleResponseData {
        val dates = listOfNotNull(startDate?.let { "startDate=${it.toIso()}" }, endDate?.let { "endDate=${it.toIso()}" })
        val separator = if ('?' in tvScheduleUrl) "&" else "?"
        val url = if (dates.isEmpty()) tvScheduleUrl else tvScheduleUrl + separator + dates.joinToString("&")
        return fetchUrl<ScheduleResponseData>(capiUrl(url)).awaitFirst()
    }

    /**
     * Whether the content package may play at the (encrypted) location now; the server allows it
     * unless its blackout constraints say otherwise.
     */
    fun getBlackoutAvailability(contentId: Int, id: Int, location: String?): Publisher<JasperConstraints.JasperBlackouts> {
        val locationParameter = location?.let { "&gl=$it" }.orEmpty()
        return fetchUrl(
            capiUrl("/contents/$contentId/contentPackages/$id?\$include=[blackouts]$locationParameter"),
            serializer = CapiBlackout.serializer(),
        ).map { JasperConstraints.JasperBlackouts(isAllowed = it.allowed, image = null) }
    }

    /** A content's packages (for a multi-view or time-slice content, one a camera), at the (encrypted) location. */
    fun fetchContentPackage(contentId: Int, location: String?): Publisher<CapiContentPackageResponse> =
        fetchUrl(capiUrl("/contents/$contentId/contentPackages" + location?.let { "?gl=$it" }.orEmpty()))

    /** A content package's token for an external (FD) player, at the (encrypted) location. */
    fun getExternalVideo(contentPackageId: Int, location: String?): Publisher<CapiExternalVideoResponse> =
        fetchUrl(capiUrl("/contentPackages/$contentPackageId/externalVideo" + location?.let { "?gl=$it" }.orEmpty()))

    /** The content API's address of a content package's (DASH) manifest. */
    fun contentPackageManifestUrl(contentId: Int, contentPackageId: Int, location: String?): String =
        capiUrl("/contents/$contentId/contentPackages/$contentPackageId/manifest.mpd" + location?.let { "?gl=$it" }.orEmpty())

    /**
     * The address the manifest at [capiManifestUrl] is served from: asked with "action=reference", the
     * content API answers with that address instead of the manifest.
     */
    fun fetchManifestReference(capiManifestUrl: String): Publisher<String> =
        httpRequestFactory.createHttpRequestResponsePublisher(
            requestBuilder = RequestBuilder().also { requestBuilder ->
                requestBuilder.baseUrl = capiManifestUrl + (if ('?' in capiManifestUrl) "&" else "?") + "action=reference"
            },
            headerProvider = DefaultHttpHeaderProvider(),
        ).also { it.execute() }.map { response ->
            val reference = response.bodyString?.trim()
            if (response.statusCode !in HTTP_SUCCESS || reference.isNullOrEmpty()) throw HttpResponseException(response)
            reference
        }

    /** Tells the content API that the content package is still being played (a heartbeat), at the (encrypted) location. */
    fun sendHeartBeat(contentId: Int, contentPackageId: Int, location: String?): Publisher<HttpResponse> =
        httpRequestFactory.createHttpRequestResponsePublisher(
            requestBuilder = RequestBuilder().also { requestBuilder ->
                requestBuilder.baseUrl = capiUrl("/contents/$contentId/contentPackages/$contentPackageId/hb" + location?.let { "?gl=$it" }.orEmpty())
                requestBuilder.method = HttpMethod.POST
            },
            headerProvider = DefaultHttpHeaderProvider(),
        ).also { it.execute() }

    /** The platform the videos' metadata comes from, as player analytics reports it. */
    fun getVideoPlatform(): String = VIDEO_PLATFORM

    private fun Date.toIso(): String =
        "${year.toString().padStart(4, '0')}-${month1.toString().padStart(2, '0')}-${day.toString().padStart(2, '0')}"

    private companion object {
        const val VIDEO_PLATFORM = "CAPI"
        val HTTP_SUCCESS = 200..299
    }
}
