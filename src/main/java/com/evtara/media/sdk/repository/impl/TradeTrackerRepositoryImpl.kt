/*
 * Serves a league's trade list as a flow of data states, choosing between two data sources by the
 * league's useNextGenSportsApi flag. Both paths build the same cache key from the sport's custom
 * key and the league's Datacrunch id, and the same expiry value. Each path hands its data source a
 * lambda that fetches from the matching API, rather than calling the API here. Both paths emit
 * lists of NextGenTrade.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.datasource.ExpiringExecutableDataSourceRequest
import com.evtara.media.sdk.datasource.NextGenTradeResponseDataSource
import com.evtara.media.sdk.datasource.TradeResponseDataSource
import com.evtara.media.sdk.datasource.mapToValue
import com.evtara.media.sdk.http.datacrunch.GameStatusApi
import com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.nextgensports.response.NextGenTrade
import com.evtara.media.sdk.repository.TradeTrackerRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Single

@Single
class TradeTrackerRepositoryImpl(
    private val gameStatusApi: GameStatusApi,
    private val nextGenStatsApi: NextGenStatsApi,
    private val tradeResponseDataSource: TradeResponseDataSource,
    private val nextGenTradeResponseDataSource: NextGenTradeResponseDataSource
) : TradeTrackerRepository {
    companion object {
        /**
         * Shared expiry value passed with every trade request, whichever API the league uses.
         */
        private const val TRADE_TRACKER_TTL = 5000L
    }

    override fun getTrades(
        league: TeamEntity.League,
        leagueDatacrunchId: String
    ): Flow<DataState<List<NextGenTrade>, Throwable>> {
        // The legacy branch ends with asFlow because its mapped result is a reactive-streams
        // publisher, not a Flow. The Next Gen data source already returns a Flow.
        return if (league.useNextGenSportsApi) {
            // Key example: a custom key of nba and an id of 42 give nba-42. The lambda is stored
            // in the request and left for the data source to run.
            nextGenTradeResponseDataSource.read(
                ExpiringExecutableFlowDataSourceRequest(
                    league.sportType.customKey + "-" + leagueDatacrunchId,
                    TRADE_TRACKER_TTL
                ) { nextGenStatsApi.fetchTrades(league.sportType, leagueDatacrunchId) }
            ).mapToValue()
        } else {
            // The legacy API serves the trades in the Next Gen form, so callers get NextGenTrade
            // lists whichever API the league uses.
            tradeResponseDataSource.read(
                ExpiringExecutableDataSourceRequest(
                    league.sportType.customKey + "-" + leagueDatacrunchId,
                    TRADE_TRACKER_TTL
                ) { gameStatusApi.fetchTrades(league.sportType, leagueDatacrunchId) }
            ).mapToValue().asFlow()
        }
    }
}
