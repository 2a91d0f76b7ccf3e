/*
 * Wraps the remote calls for video collections and single video contents in cached requests with a
 * five-minute expiry, and reads them through the matching data source. The fetch methods return
 * the data source's state flow, with each state's value unwrapped. The refresh methods force a
 * cache refresh and suspend until the first settled state. Each request is keyed by a string, so a
 * fetch and a refresh built with the same arguments share one cache entry.
 */
package com.evtara.media.capi.repository

import com.evtara.media.capi.datasources.CapiCollectionDataSource
import com.evtara.media.capi.datasources.CapiVideoDataSource
import com.evtara.media.capi.http.CapiApi
import com.evtara.media.capi.models.CapiVideoItem
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filter
import org.koin.core.annotation.Single
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Single
@Instrumented
internal class CapiRepositoryImpl(
    private val api: CapiApi,
    private val collectionDataSource: CapiCollectionDataSource,
    private val videoDataSource: CapiVideoDataSource,
) : CapiRepository {

    private companion object {
        /**
         * Five minutes is 300000 ms, and every request uses this expiry.
         */
        private val cacheExpiryMillis = 5.toDuration(DurationUnit.MINUTES).inWholeMilliseconds
    }

    private fun createCollectionRequest(
        collectionId: String,
        requestType: FlowDataSourceRequest.Type,
        size: Int?,
    ): ExpiringExecutableFlowDataSourceRequest<List<CapiVideoItem>> {
        // The size becomes part of the cache key, so different sizes are cached separately: "abc"
        // with size 10 gives "collection/abc_10", and with a null size gives "collection/abc".
        val sizeSegment = size?.let { "_$it" } ?: ""
        val cacheKey = "collection/${collectionId}$sizeSegment"

        return ExpiringExecutableFlowDataSourceRequest(
            cacheKey,
            cacheExpiryMillis,
            requestType,
        ) {
            // Runs only when the data source executes the request, and keeps just the items list
            // of the response.
            api.fetchCollection(collectionId, size).items
        }
    }

    private fun createContentRequest(
        axisId: String,
        requestType: FlowDataSourceRequest.Type,
    ): ExpiringExecutableFlowDataSourceRequest<CapiVideoItem> {
        // Keyed only by axisId, so every caller asking for the same content shares one entry.
        return ExpiringExecutableFlowDataSourceRequest(
            "contents/${axisId}",
            cacheExpiryMillis,
            requestType,
        ) {
            api.fetchContent(axisId)
        }
    }

    /**
     * USE_CACHE is the default; forceRefresh selects REFRESH_CACHE.
     */
    private fun toRequestType(forceRefresh: Boolean): FlowDataSourceRequest.Type {
        return if (forceRefresh) {
            FlowDataSourceRequest.Type.REFRESH_CACHE
        } else {
            FlowDataSourceRequest.Type.USE_CACHE
        }
    }

    override fun fetchCollection(
        collectionId: String,
        size: Int?,
        forceRefresh: Boolean,
    ): Flow<DataState<List<CapiVideoItem>, Throwable>> {
        return collectionDataSource
            .read(
                createCollectionRequest(
                    collectionId,
                    toRequestType(forceRefresh),
                    size,
                ),
            ).mapValue { it.value }
    }

    override fun fetchVideo(
        axisId: String,
        forceRefresh: Boolean,
    ): Flow<DataState<CapiVideoItem, Throwable>> {
        return videoDataSource
            .read(
                createContentRequest(
                    axisId,
                    toRequestType(forceRefresh),
                ),
            ).mapValue { it.value }
    }

    /**
     * Waits for the first state that is not pending, then discards it, so the caller only learns
     * that the refresh settled.
     */
    override suspend fun refreshCapiVideo(axisId: String) {
        videoDataSource
            .read(
                createContentRequest(
                    axisId,
                    FlowDataSourceRequest.Type.REFRESH_CACHE,
                ),
            ).filter { !it.isPending() }
            .first()
    }

    /**
     * Builds the same key as fetchCollection for the same collectionId and size, so it refreshes
     * exactly that entry.
     */
    override suspend fun refreshCollection(
        collectionId: String,
        size: Int?,
    ) {
        collectionDataSource
            .read(
                createCollectionRequest(
                    collectionId,
                    FlowDataSourceRequest.Type.REFRESH_CACHE,
                    size,
                ),
            ).filter { !it.isPending() }
            .first()
    }
}
