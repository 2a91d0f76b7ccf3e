/*
 * Loads a team roster through the roster data source, keyed by the resolved Datacrunch URL. The
 * fetched rows are then mapped so that maps with nullable values become maps of non-null strings.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.datasource.RosterDataSource
import com.evtara.media.sdk.extensions.filterValuesNotNull
import com.evtara.media.sdk.http.datacrunch.GameStatusApi
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.repository.RosterRepository
import com.evtara.media.um.http.ExecutableDataSourceRequest
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.map
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
class RosterRepositoryImpl(private val gameStatusApi: GameStatusApi,
                           private val rosterDataSource: RosterDataSource) : RosterRepository {

    override fun getRoster(url: String, sportsType: Sport, leagueDataCrunchId: String, competitorId: Int
    ): Publisher<DataState<List<Map<String, String>>, Throwable>> {
        // The cache key is the URL resolved from the same four arguments given to fetchTeamRoster.
        // Different competitors or leagues therefore land in separate entries as far as the
        // resolved URL differs.
        return rosterDataSource.read(ExecutableDataSourceRequest(cacheableId = gameStatusApi.resolveDatacrunchUrl(
            url = url,
            sportType = sportsType,
            leagueDatacrunchId = leagueDataCrunchId,
            competitorId = competitorId), requestType = DataSourceRequest.Type.REFRESH_CACHE) {
            gameStatusApi.fetchTeamRoster(url = url, sportsType = sportsType, leagueDataCrunchId = leagueDataCrunchId, competitorId = competitorId).map {
                filterNullValues(list = it)
            }
        })
    }

    /**
     * The cast is unchecked, so nothing here verifies that every value is non-null. Correct typing
     * depends on filterValuesNotNull removing every null entry from each row.
     */
    @Suppress("UNCHECKED_CAST")
    private fun filterNullValues(list: List<Map<String, String?>>): List<Map<String, String>> {
        return list.map { it.filterValuesNotNull() as Map<String, String> }
    }
}
