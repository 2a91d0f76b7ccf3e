/*
 * Serves video playlists as flows of DataState, either fetched whole by playlist UUID or assembled
 * from individual video items fetched by id. Every read goes through a data source with a
 * cache-first request whose fetch lambda calls the HTTP API, and cached entries expire after five
 * minutes. For a list of ids, one flow per item is combined and folded into a single playlist
 * state.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.datasources.ArcxpVideoDataSource
import com.evtara.media.arcxp.data.datasources.ArcxpVideoPlaylistDataSource
import com.evtara.media.arcxp.data.http.ArcxpApi
import com.evtara.media.arcxp.data.http.ArcxpVideoApi
import com.evtara.media.arcxp.data.model.ArcxpPromoItem
import com.evtara.media.arcxp.data.model.ArcxpVideoPlaylist
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.dralanor.trikot.datasources.extensions.getFirstError
import com.dralanor.trikot.datasources.extensions.isAnyDataStateError
import com.dralanor.trikot.datasources.extensions.isAnyDataStatePending
import com.dralanor.trikot.datasources.extensions.value
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import org.koin.core.annotation.Single

@Single
class ArcxpVideoRepositoryImpl(
    private val videoApi: ArcxpVideoApi,
    private val arcxpApi: ArcxpApi,
    private val playlistDataSource: ArcxpVideoPlaylistDataSource,
    private val videoDataSource: ArcxpVideoDataSource
) : ArcxpVideoRepository {
    /**
     * Each id gets its own cached request, so items are cached and refreshed independently, and
     * the combined playlist keeps the order of videoIds.
     */
    override fun fetchVideoData(videoIds: List<String>): Flow<DataState<ArcxpVideoPlaylist, Throwable>> {
        val flows = videoIds.map { videoId ->
            videoDataSource.read(
                createItemRequest(videoId, FlowDataSourceRequest.Type.USE_CACHE)
            ).mapValue { it.value }
        }.toTypedArray()

        return CombinedVideoDataFlow(flows)
    }

    override fun fetchVideoPlaylist(playlistUuid: String): Flow<DataState<ArcxpVideoPlaylist, Throwable>> =
        playlistDataSource.read(
            createPlaylistRequest(playlistUuid, FlowDataSourceRequest.Type.USE_CACHE)
        ).mapValue { it.value }

    /**
     * Keyed by the playlist UUID, so each playlist has its own cache entry; the fetch lambda
     * returns the API's playlist as is.
     */
    private fun createPlaylistRequest(id: String, type: FlowDataSourceRequest.Type) =
        ExpiringExecutableFlowDataSourceRequest(
            id,
            cacheExpiryMillis,
            type,
            { videoApi.fetchPlaylist(id) }
        )

    /**
     * The fetch lambda reads the item's story and repackages its fields as a Video promo item, so
     * every id yields one Video entry.
     */
    private fun createItemRequest(id: String, type: FlowDataSourceRequest.Type) =
        ExpiringExecutableFlowDataSourceRequest(
            id,
            cacheExpiryMillis,
            type,
            {
                val story = arcxpApi.fetchItem(id).story
                ArcxpPromoItem.Video(
                    story.promoItems,
                    story.headlines,
                    story.subheadlines,
                    story.description,
                    story.taxonomy,
                    story.additionalProperties
                )
            }

        )

    private class CombinedVideoDataFlow(
        private val flows: Array<Flow<DataState<ArcxpPromoItem.Video, Throwable>>>
    ) : Flow<DataState<ArcxpVideoPlaylist, Throwable>> {
        override suspend fun collect(collector: FlowCollector<DataState<ArcxpVideoPlaylist, Throwable>>) {
            // combine waits until every item flow has emitted once, then re-emits the latest array
            // on each change. The model keeps only states that carry a value; for example, with
            // three ids where one is still pending and has no cached value, the result is a
            // pending playlist of two videos.
            combine(*flows) { it }.collect { value ->
                val model = ArcxpVideoPlaylist(value.mapNotNull { it.value() })
                // Any pending state wins over errors; otherwise the first error is reported
                val newValue = when {
                    isAnyDataStatePending(*value) -> {
                        DataState.pending<ArcxpVideoPlaylist, Throwable>(model)
                    }

                    isAnyDataStateError(*value) -> {
                        val firstError = getFirstError(*value)
                        DataState.error<ArcxpVideoPlaylist, Throwable>(firstError, model)
                    }

                    else -> {
                        DataState.data<ArcxpVideoPlaylist, Throwable>(model)
                    }
                }
                collector.emit(newValue)
            }
        }
    }

    companion object {
        /**
         * Five minutes, which is 300000 ms, shared by the playlist and item requests.
         */
        private val cacheExpiryMillis = 5.toDuration(DurationUnit.MINUTES).inWholeMilliseconds
    }
}
