/*
 * Serves collection lists and single view items through two caching data sources. Each read is
 * driven by a request object that carries a cache key, a five-minute expiry, a cache-or-refresh
 * type and a block that calls the view API. The fetch methods return the data source's flow with
 * the value inside each state unwrapped. The refresh methods force a refresh and suspend until the
 * first state that is not pending arrives.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.datasources.ArcxpCollectionDataSource
import com.evtara.media.arcxp.data.datasources.ArcxpViewItemDataSource
import com.evtara.media.arcxp.data.http.ArcxpViewApi
import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.evtara.media.arcxp.data.model.ArcxpViewItem
import com.evtara.media.arcxp.data.model.arcXpItemIdToCacheableId
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import org.koin.core.annotation.Single

@Single
@Instrumented
internal class ArcxpViewRepositoryImpl(
    private val viewApi: ArcxpViewApi,
    private val itemDataSource: ArcxpViewItemDataSource,
    private val collectionDataSource: ArcxpCollectionDataSource,
) : ArcxpViewRepository {
    /**
     * When forceRefresh is true, the request is sent as REFRESH_CACHE; otherwise it is sent as
     * USE_CACHE, so cached data under the same key can be reused.
     */
    override fun fetchCollectionItems(
        collectionAlias: String,
        from: Int?,
        size: Int?,
        forceRefresh: Boolean,
    ): Flow<DataState<List<ArcxpCollectionItem>, Throwable>> =
        collectionDataSource.read(
            createCollectionRequest(
                collectionAlias,
                from,
                size,
                forceRefresh.toRequestType(),
            ),
        ).mapValue { it.value }

    override fun fetchItem(
        id: String,
        forceRefresh: Boolean,
    ): Flow<DataState<ArcxpViewItem, Throwable>> =
        itemDataSource.read(createItemRequest(id, forceRefresh.toRequestType()))
            .mapValue { it.value }

    override suspend fun refreshCollectionItems(
        collectionAlias: String,
        from: Int?,
        size: Int?,
    ) {
        // The value that first() returns is thrown away. The call only waits until the forced
        // refresh stops reporting pending, so the caller resumes once the data source has settled.
        collectionDataSource.read(
            createCollectionRequest(
                collectionAlias,
                from,
                size,
                FlowDataSourceRequest.Type.REFRESH_CACHE,
            ),
        ).filter { !it.isPending() }
            .first()
    }

    override suspend fun refreshItem(id: String) {
        itemDataSource.read(createItemRequest(id, FlowDataSourceRequest.Type.REFRESH_CACHE))
            .filter { !it.isPending() }
            .first()
    }

    private fun createCollectionRequest(
        collectionAlias: String,
        from: Int?,
        size: Int?,
        requestType: FlowDataSourceRequest.Type,
    ): ExpiringExecutableFlowDataSourceRequest<List<ArcxpCollectionItem>> {
        // With alias "top", from 10 and size null, the key is "view_api/collection/top_10". When
        // both values are null, the key is just the alias path.
        val fromCacheKey = from?.let { "_$it" } ?: ""
        val sizeCacheKey = size?.let { "_$it" } ?: ""
        val cacheKey = "view_api/collection/$collectionAlias$fromCacheKey$sizeCacheKey"

        return ExpiringExecutableFlowDataSourceRequest(
            key = cacheKey,
            duration = cacheExpiryMillis,
            type = requestType,
            executeBlock = { viewApi.fetchCollection(collectionAlias, from, size) },
        )
    }

    /**
     * The cache key comes from the id through arcXpItemIdToCacheableId, but the API call uses the
     * raw id.
     */
    private fun createItemRequest(
        id: String,
        requestType: FlowDataSourceRequest.Type,
    ): ExpiringExecutableFlowDataSourceRequest<ArcxpViewItem> =
        ExpiringExecutableFlowDataSourceRequest(
            key = id.arcXpItemIdToCacheableId(),
            duration = cacheExpiryMillis,
            type = requestType,
            executeBlock = { viewApi.fetchItem(id) },
        )

    private fun Boolean.toRequestType() =
        if (this) FlowDataSourceRequest.Type.REFRESH_CACHE else FlowDataSourceRequest.Type.USE_CACHE

    private companion object {
        /**
         * Five minutes is 300000 milliseconds, the expiry shared by both request kinds.
         */
        private val cacheExpiryMillis = 5.minutes.inWholeMilliseconds
    }
}
