/*
 * Exposes standings and wild-card standings as Publishers of DataState by wrapping StatsApi calls
 * in requests handed to their matching data sources. Each request uses the URL as its cache id and
 * the USE_CACHE type, so repeated calls with one URL refer to the same cache entry.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.datasource.StandingsDataSource
import com.evtara.media.sdk.datasource.StandingsWildCardDataSource
import com.evtara.media.sdk.http.datacrunch.StatsApi
import com.evtara.media.sdk.model.datacrunch.stats.standings.Standings
import com.evtara.media.sdk.model.datacrunch.stats.standings.StandingsWildCard
import com.evtara.media.sdk.repository.StandingsRepository
import com.evtara.media.um.http.ExecutableDataSourceRequest
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
internal class StandingsRepositoryImpl(
    private val statsApi: StatsApi,
    private val standingsDataSourceType: StandingsDataSource,
    private val standingsWildCardDataSourceType: StandingsWildCardDataSource
) : StandingsRepository {
    override fun getStandings(url: String): Publisher<DataState<List<Standings>, Throwable>> {
        return standingsDataSourceType.read(
            ExecutableDataSourceRequest(
                cacheableId = url,
                requestType = DataSourceRequest.Type.USE_CACHE
            ) { statsApi.fetchStandings(url = url) }
        )
    }

    override fun getStandingsWildCard(url: String): Publisher<DataState<List<StandingsWildCard>, Throwable>> {
        // Same pattern as getStandings, but it goes through its own data source and calls the
        // wild-card endpoint.
        return standingsWildCardDataSourceType.read(
            ExecutableDataSourceRequest(
                cacheableId = url,
                requestType = DataSourceRequest.Type.USE_CACHE
            ) { statsApi.fetchStandingsWildCard(url = url) }
        )
    }
}
