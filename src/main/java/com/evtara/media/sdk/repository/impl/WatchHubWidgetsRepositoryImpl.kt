/*
 * Serves the watch hub's collection, nested collection, schedule and single-item content by
 * routing each content API call through its own caching data source. Every method builds an
 * expiring request whose key is the URL, or the URL joined directly with the collection id. The
 * request carries an expiry of 30 * 1000 and wraps the network call in a lambda that the data
 * source runs when it needs fresh data. The data source's output goes through mapToValue, so
 * callers receive a flow of DataState values. The refreshCache flag chooses between forcing a
 * refresh and reusing a cached entry.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.datasource.CapiNestedVideoDataSource
import com.evtara.media.sdk.datasource.ScheduleDataSource
import com.evtara.media.sdk.datasource.VideoItemDataSource
import com.evtara.media.sdk.datasource.VideosDataSource
import com.evtara.media.sdk.datasource.mapToValue
import com.evtara.media.sdk.http.ContentApi
import com.evtara.media.sdk.model.capi.CapiNestedCollectionResponse
import com.evtara.media.sdk.model.capi.video.ScheduleResponseData
import com.evtara.media.sdk.model.capi.video.VideoItemData
import com.evtara.media.sdk.model.capi.video.VideosResponseData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

@Single
class WatchHubWidgetsRepositoryImpl(
    private val contentApi: ContentApi,
    private val posterCarouselWidgetDataSource: VideosDataSource,
    private val videoThumbnailCarouselWidgetDataSource: ScheduleDataSource,
    private val capiNestedVideoDataSource: CapiNestedVideoDataSource,
    private val videoItemDataSource: VideoItemDataSource
) : WatchHubWidgetsRepository {

    /**
     * Used by fetchCapiMediaCollection, with results kept in the poster carousel data source. A
     * second read with the same url and collectionId inside the expiry can reuse the cached entry.
     * The key joins the two strings with no separator; for example, url "collections/" and id "42"
     * give the key "collections/42".
     */
    private fun fetchCollectionWithCache(
        url: String,
        collectionId: String,
        refreshCache: Boolean
    ): Flow<DataState<VideosResponseData, Throwable>> {
        return posterCarouselWidgetDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                url + collectionId,
                30 * 1000,
                if (refreshCache) FlowDataSourceRequest.Type.REFRESH_CACHE else FlowDataSourceRequest.Type.USE_CACHE
            ) {
                contentApi.fetchMediaCollection(
                    capiUrl = url,
                    collectionId = collectionId
                )
            }
        ).mapToValue()
    }

    override fun fetchCapiMediaCollection(
        url: String,
        collectionId: String,
        refreshCache: Boolean
    ): Flow<DataState<VideosResponseData, Throwable>> = fetchCollectionWithCache(url, collectionId, refreshCache)

    override fun fetchCapiNestedMediaCollection(
        nestedCollectionUrl: String,
        collectionId: String,
        refreshCache: Boolean
    ): Flow<DataState<CapiNestedCollectionResponse, Throwable>> {
        // Uses the same keying and refresh rule as the flat collection, but entries live in the
        // nested data source rather than in the flat collection's cache.
        return capiNestedVideoDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                nestedCollectionUrl + collectionId,
                30 * 1000,
                if (refreshCache) FlowDataSourceRequest.Type.REFRESH_CACHE else FlowDataSourceRequest.Type.USE_CACHE
            ) {
                contentApi.fetchNestedCollections(
                    capiUrl = nestedCollectionUrl,
                    collectionId = collectionId
                )
            }
        ).mapToValue()
    }

    override fun fetchSchedule(tvScheduleUrl: String, refreshCache: Boolean): Flow<DataState<ScheduleResponseData, Throwable>> {
        return videoThumbnailCarouselWidgetDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                tvScheduleUrl,
                30 * 1000,
                if (refreshCache) FlowDataSourceRequest.Type.REFRESH_CACHE else FlowDataSourceRequest.Type.USE_CACHE
            ) {
                contentApi.fetchSchedule(tvScheduleUrl = tvScheduleUrl)
            }
        ).mapToValue()
    }

    override fun getContent(contentId: String): Flow<DataState<VideoItemData, Throwable>> {
        // The key is contentId alone and no request type is passed, so callers cannot force a
        // refresh here and the request's default type applies.
        return videoItemDataSource.read(
            ExpiringExecutableFlowDataSourceRequest<VideoItemData>(
                key = contentId,
                duration = 30 * 1000
            ) {
                contentApi.fetchContent(
                    videoContentId = contentId
                )
            }
        ).mapToValue()
    }

    companion object
}
