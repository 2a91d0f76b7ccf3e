/*
 * Serves search results for a query and page window through a caching data source, calling the
 * search API only when a request runs. Each search builds a request whose key combines the query,
 * offset and size. The request expires after five minutes, and its value is unwrapped from the
 * cache wrapper before being returned as a stream of data states.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.datasources.QuerylySearchDataSource
import com.evtara.media.arcxp.data.http.QuerylyApi
import com.evtara.media.arcxp.data.model.QuerylySearchResponse
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single
import kotlin.time.Duration.Companion.minutes

@Instrumented
@Single
internal class QuerylySearchRepositoryImpl(
    private val querylyApi: QuerylyApi,
    private val querylySearchDataSource: QuerylySearchDataSource,
) : QuerylySearchRepository {
    /**
     * The key joins all three arguments, so "news" with from 0 and size 10 gives "news-0-10", and
     * a null from gives "news-null-10", which is a separate entry. The duration is 5 minutes, or
     * 300000 ms.
     */
    private fun createRequest(
        query: String,
        from: Int?,
        size: Int?,
        requestType: FlowDataSourceRequest.Type = FlowDataSourceRequest.Type.USE_CACHE,
    ) =
        ExpiringExecutableFlowDataSourceRequest(
            key = "${query}-${from}-${size}",
            duration = 5.minutes.inWholeMilliseconds,
            type = requestType,
        ) {
            // A null result from the API fails the request with IllegalArgumentException instead
            // of storing null.
            requireNotNull(querylyApi.search(query, from, size))
        }

    /**
     * Always uses the default USE_CACHE request type.
     */
    override fun search(query: String, from: Int?, size: Int?): Flow<DataState<QuerylySearchResponse, Throwable>> =
        querylySearchDataSource.read(createRequest(query, from, size)).mapValue { it.value }
}
