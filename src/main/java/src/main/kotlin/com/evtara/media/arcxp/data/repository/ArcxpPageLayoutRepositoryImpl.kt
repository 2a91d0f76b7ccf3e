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
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot
import org.koin.core.annotation.Single

@Single
@Instrumented
class ArcxpPageLayoutRepositoryImpl(
    arcxpWebPageApi: ArcxpWebPageApi,
    pageDataSource: ArcxpPageLayoutDataSource,
) : ArcxpPageLayoutRepository {
    private val webPageApi = arcxpWebPageApi
    private val dataSource = pageDataSource

    /**
     * The uri is both the request's cache key and the fetch argument, so each page layout is
     * cached separately.
     */
    private fun buildExpiringRequest(
        uri: String,
        requestType: FlowDataSourceRequest.Type,
    ) = ExpiringExecutableFlowDataSourceRequest(
        uri,
        expiry,
        requestType,
    ) {
        webPageApi.fetchLayout(uri)
    }

    override fun fetchPageLayout(uri: String): Flow<DataState<ArcxpPageLayoutResponse, Throwable>> {
        // USE_CACHE serves an unexpired cached layout before fetching.
        return dataSource.read(
            request = buildExpiringRequest(
                uri = uri,
                requestType = FlowDataSourceRequest.Type.USE_CACHE,
            ),
        ).mapValue { it.value }
    }

    override suspend fun refresh(uri: String): ArcxpResult<ArcxpPageLayoutResponse, Throwable> {
        // Pending emissions are dropped so the result is taken from a settled state, not an
        // in-flight one; REFRESH_CACHE bypasses any cached entry.
        return dataSource.read(
            request = buildExpiringRequest(
                uri = uri,
                requestType = FlowDataSourceRequest.Type.REFRESH_CACHE,
            ),
        ).filterNot { it.isPending() }
            .mapValue { it.value }
            .asArcxpResult()
    }

    private companion object {
        /**
         * Cached layouts expire after 1 minute, passed as 60,000 ms.
         */
        private val expiry = 1.minutes.inWholeMilliseconds
    }
}
