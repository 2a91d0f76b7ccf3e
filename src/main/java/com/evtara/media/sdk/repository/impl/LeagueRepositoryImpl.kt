/*
 * Fetches league leaders, player bios and injuries from the game status API, each through its own
 * data source. Every method wraps the API call in a lambda inside an executable request, so the
 * call is handed to the data source rather than made here. Each request carries a cache key built
 * from the method's arguments and is always of type REFRESH_CACHE, whatever the caller wants.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.datasource.LeagueInjuriesDataSource
import com.evtara.media.sdk.datasource.LeagueLeadersDataSource
import com.evtara.media.sdk.datasource.PlayerBiosDataSource
import com.evtara.media.sdk.http.datacrunch.GameStatusApi
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.response.LeadersStatsResponse
import com.evtara.media.sdk.model.datacrunch.response.LeaguePlayerBiosResponse
import com.evtara.media.sdk.repository.LeagueRepository
import com.evtara.media.sdk.viewmodel.injuries.InjuriesResponse
import com.evtara.media.um.http.ExecutableDataSourceRequest
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
internal class LeagueRepositoryImpl(
    private val gameStatusApi: GameStatusApi,
    private val playerBiosDataSourceType: PlayerBiosDataSource,
    private val leagueInjuriesDataSourceType: LeagueInjuriesDataSource,
    private val leagueLeadersDataSourceType: LeagueLeadersDataSource
) : LeagueRepository {

    /**
     * The cache key joins url, sport and league id, for example leaders-<url>-<sport>-<id>. Sport
     * enters through its string form, so two Sport values that print the same would share one
     * entry.
     */
    override fun fetchLeagueLeaders(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String
    ): Publisher<DataState<Map<String, Map<String, List<LeadersStatsResponse>>>, Throwable>> {
        return leagueLeadersDataSourceType.read(
            ExecutableDataSourceRequest(
                cacheableId = "leaders-$url-$sportType-$leagueDatacrunchId",
                requestType = DataSourceRequest.Type.REFRESH_CACHE
            ) {
                gameStatusApi.fetchLeagueLeaders(url, sportType, leagueDatacrunchId)
            }
        )
    }

    /**
     * Unlike the other two keys, this one has no url, so bios are cached per sport and league
     * only. Calls that differ only by endpoint would share the same entry.
     */
    override fun fetchPlayerBios(
        sportType: Sport,
        leagueDatacrunchId: String
    ): Publisher<DataState<List<LeaguePlayerBiosResponse>, Throwable>> {
        return playerBiosDataSourceType.read(
            ExecutableDataSourceRequest(
                cacheableId = "playerBios-$sportType-$leagueDatacrunchId",
                requestType = DataSourceRequest.Type.REFRESH_CACHE
            ) {
                gameStatusApi.fetchLeaguePlayerBios(sportType, leagueDatacrunchId)
            }
        )
    }

    /**
     * The key uses a league-injuries prefix followed by url, sport and league id. Calls with the
     * same three arguments therefore map to one cache entry.
     */
    override fun getInjuries(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String
    ): Publisher<DataState<List<InjuriesResponse>, Throwable>> {
        return leagueInjuriesDataSourceType.read(
            ExecutableDataSourceRequest(
                cacheableId = "league-injuries-$url-$sportType-$leagueDatacrunchId",
                requestType = DataSourceRequest.Type.REFRESH_CACHE
            ) {
                gameStatusApi.fetchLeagueInjuries(url, sportType, leagueDatacrunchId)
            }
        )
    }
}
