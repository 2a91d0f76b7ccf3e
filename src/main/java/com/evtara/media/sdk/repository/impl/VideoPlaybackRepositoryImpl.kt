/*
 * Fetches video playback data from the content API: blackout checks, multi-camera metadata,
 * heartbeats and content items. Any user location is encrypted before it is sent. Blackout results
 * go through a cached data source, and content items go through a data source whose cache expires
 * after 30 seconds. Multi-view metadata is built by fetching the content package, picking the
 * cameras, resolving each camera's manifest reference and combining the results into one metadata
 * object.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.capi.models.Location
import com.evtara.media.sdk.datasource.BlackoutDataSource
import com.evtara.media.sdk.datasource.VideoItemDataSource
import com.evtara.media.sdk.datasource.mapToValue
import com.evtara.media.sdk.extensions.getEncryptedLocation
import com.evtara.media.sdk.http.ContentApi
import com.evtara.media.sdk.model.capi.video.VideoItemData
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.model.domain.player.MultiViewVideoMetadata
import com.evtara.media.sdk.extensions.mapToDataState
import com.evtara.media.sdk.repository.VideoPlaybackRepository
import com.evtara.media.um.http.ExecutableDataSourceRequest
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.http.HttpResponse
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.combine
import com.dralanor.trikot.streams.reactive.switchMap
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.flow.Flow

import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
class VideoPlaybackRepositoryImpl(
    private val contentApi: ContentApi,
    private val blackoutDataSourceType: BlackoutDataSource,
    private val videoItemDataSource: VideoItemDataSource,
) : VideoPlaybackRepository {

    companion object {
        /**
         * When used as the content cache duration, this becomes 30,000 milliseconds.
         */
        private val FETCH_CONTENT_INTERVAL = 30.seconds
    }

    override fun getBlackoutAvailability(
        contentId: Int,
        contentPackageId: Int,
        userLocation: UserLocationRequestResult.Value?
    ): Publisher<DataState<Boolean, Throwable>> {
        // For example, contentId 12 with package 3 gives the key
        // "contentId:12,contentPackageId:3". The location is not part of the key, so a cached
        // result for the same ids is reused whatever the location.
        val key = "contentId:$contentId,contentPackageId:$contentPackageId"
        val request = ExecutableDataSourceRequest(key, DataSourceRequest.Type.USE_CACHE) {
            contentApi.getBlackoutAvailability(
                contentId = contentId,
                id = contentPackageId,
                location = userLocation?.let {
                    Location(latitude = userLocation.latitude, longitude = userLocation.longitude).getEncryptedLocation()
                }
            ).map { it.isAllowed }
        }
        return blackoutDataSourceType.read(request)
    }

    override fun fetchMultiViewVideoMetadata(
        contentId: Int,
        concurrentInstanceLimit: Int?,
        userLocation: Location?
    ): Publisher<DataState<MultiViewVideoMetadata, Throwable>> {
        val encryptedLocation = userLocation?.getEncryptedLocation()
        return contentApi.fetchContentPackage(contentId, encryptedLocation)
            .switchMap { contentPackageResponse ->
                val contentPackages = contentPackageResponse.items
                // The list is cut to the first concurrentInstanceLimit packages. For example, 5
                // packages with a limit of 2 give the first 2, and a null limit keeps all 5.
                val cameras = concurrentInstanceLimit?.let { contentPackages.take(it) } ?: contentPackages
                // Each camera's manifest is served from the address the content API refers it to.
                cameras.map { contentPackage ->
                    val contentPackageId = contentPackage.id
                    // This URL is the same for each camera whether or not the location is null,
                    // because it is built from the encrypted location computed once above.
                    val capiManifestUrl = contentApi.contentPackageManifestUrl(contentId, contentPackageId, encryptedLocation)
                    contentApi.fetchManifestReference(capiManifestUrl).map { manifestUrl ->
                        MultiViewVideoMetadata.CameraMetadata(
                            contentPackageId = contentPackageId,
                            capiManifestUrl = capiManifestUrl,
                            manifestUrl = manifestUrl,
                            name = contentPackage.name,
                        )
                    }
                }.combine()
            }
            .map { MultiViewVideoMetadata(it) }
            .mapToDataState()
    }

    override fun sendHeartBeat(contentId: Int, contentPackageId: Int, userLocation: Location?): Publisher<HttpResponse> =
        contentApi.sendHeartBeat(contentId, contentPackageId, userLocation?.getEncryptedLocation())

    override fun getContent(contentId: String): Flow<DataState<VideoItemData, Throwable>> {
        // The cache key is the content id, and an entry older than 30 seconds makes the next read
        // call fetchContent again.
        val request = ExpiringExecutableFlowDataSourceRequest(
            key = contentId,
            duration = FETCH_CONTENT_INTERVAL.inWholeMilliseconds,
        ) { contentApi.fetchContent(contentId) }
        return videoItemDataSource.read(request).mapToValue()
    }
}
