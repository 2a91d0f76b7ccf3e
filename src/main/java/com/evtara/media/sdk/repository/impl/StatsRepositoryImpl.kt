/*
 * Provides player statistics for a URL as a Publisher of DataState by passing the statistics data
 * source a USE_CACHE request keyed by that URL.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.datasource.StatisticsDataSource
import com.evtara.media.sdk.http.datacrunch.StatsApi
import com.evtara.media.sdk.model.datacrunch.stats.StatisticsResponse
import com.evtara.media.sdk.repository.StatsRepository
import com.evtara.media.um.http.ExecutableDataSourceRequest
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
internal class StatsRepositoryImpl(
    private val statsApi: StatsApi,
    private val statisticsDataSourceType: StatisticsDataSource
) : StatsRepository {

    override fun getStats(url: String): Publisher<DataState<List<StatisticsResponse>, Throwable>> {
        return statisticsDataSourceType.read(
            ExecutableDataSourceRequest(
                cacheableId = url,
                requestType = DataSourceRequest.Type.USE_CACHE
            ) {
                // Runs only when the data source executes the request; the URL serves both as the
                // endpoint passed to StatsApi and as the cache key.
                statsApi.fetchPlayerStats(url = url)
            }
        )
    }
}
