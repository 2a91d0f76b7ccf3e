/*
 * Serves page layouts for a URI through a caching data source, using the web page API call as the
 * fetch action. Both methods build the same request, keyed by the URI with a one-minute expiry,
 * and differ only in request type. fetchPageLayout returns a stream of states, while refresh
 * suspends, skips pending states and turns the flow into an ArcxpResult.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.datasources.ArcxpPageLayoutDataSource
import com.evtara.media.arcxp.data.extensions.asArcxpResult
import com.evtara.media.arcxp.data.http.ArcxpWebPageApi
import com.evtara.media.arcxp.data.model.ArcxpResult
import com.evtara.media.arcxp.data.model.page.ArcxpPageLayoutResponse
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import org.koin.core.annotation.Single

@Single
class ArcxpPageLayoutRepositoryImpl(
    private val arcxpWebPageApi: ArcxpWebPageApi,
    private val pageDataSource: ArcxpPageLayoutDataSource
) : ArcxpPageLayoutRepository {
    /**
     * USE_CACHE lets the data source answer from its stored entry for this URI, and the lambda is
     * the fetch it can run instead; mapValue unwraps each state's value.
     */
    override fun fetchPageLayout(uri: String): Flow<DataState<ArcxpPageLayoutResponse, Throwable>> {
        return pageDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                uri,
                cacheExpiryMillis,
                FlowDataSourceRequest.Type.USE_CACHE
            ) { arcxpWebPageApi.fetchLayout(uri) }
        ).mapValue { it.value }
    }

    /**
     * Uses the same URI key and expiry as fetchPageLayout, so a refresh targets the same cache
     * entry that fetchPageLayout reads.
     */
    override suspend fun refresh(uri: String): ArcxpResult<ArcxpPageLayoutResponse, Throwable> {
        return pageDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                uri,
                cacheExpiryMillis,
                FlowDataSourceRequest.Type.REFRESH_CACHE
            ) { arcxpWebPageApi.fetchLayout(uri) }
        ).filter { !it.isPending() } // skip pending states so only the completed refresh is returned
            .mapValue { it.value }
            .asArcxpResult()
    }

    private companion object {
        /**
         * The request takes the expiry in milliseconds, so one minute is passed as 60000.
         */
        val cacheExpiryMillis = 1.minutes.inWholeMilliseconds
    }
}
