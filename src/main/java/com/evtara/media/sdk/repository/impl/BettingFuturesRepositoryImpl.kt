/*
 * Fetches betting futures from the stats API for players and for teams, each read going through
 * its own data source with an expiring request. Each method builds a cache key from its arguments
 * and passes the data source a block that builds the URL and decodes the response. That block runs
 * only when the data source executes the request. The resulting flow of data states is then passed
 * through mapToValue. The two methods share nothing but the injected API and the duration
 * constant.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.datasource.BettingPlayerFutureDataSource
import com.evtara.media.sdk.datasource.BettingTeamsFuturesDataSource
import com.evtara.media.sdk.datasource.mapToValue
import com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.response.BettingPlayerFuturesResponse
import com.evtara.media.sdk.model.nextgensports.response.BettingTeamsFuturesResponse
import com.evtara.media.sdk.repository.BettingFuturesRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.client.call.body
import io.ktor.client.request.request
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

/**
 * Registered with Koin as a single instance, so both data sources and the API object are shared by
 * every caller of this repository.
 */
@Single
@Instrumented
internal class BettingFuturesRepositoryImpl(
    private val nextGenStatsApi: NextGenStatsApi,
    private val bettingTeamsFuturesDataSource: BettingTeamsFuturesDataSource,
    private val bettingPlayerFuturesDataSource: BettingPlayerFutureDataSource
) : BettingFuturesRepository {
    /**
     * The requestType is passed through unchanged, so the caller decides how the data source
     * handles this read.
     */
    override fun getBettingPlayerFutures(
        url: String,
        category: String,
        sport: Sport,
        leagueDatacrunchId: String,
        requestType: FlowDataSourceRequest.Type
    ): Flow<DataState<BettingPlayerFuturesResponse, Throwable>> {
        // The key joins url, sport custom key, league id and category with hyphens. For example
        // "a", "b", "c", "d" gives "a-b-c-d", so each category gets its own entry. buildPath gets
        // the category in its seventh argument and the API's language code and locale language
        // last.
        return bettingPlayerFuturesDataSource.read(
                ExpiringExecutableFlowDataSourceRequest(
                    key = "${url}-${sport.customKey}-${leagueDatacrunchId}-${category}",
                    duration = DELAY_5_SECONDS,
                    type = requestType,
                    executeBlock = {
                        val nextGenStatsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
                            nextGenStatsApi.buildPath(
                                url,
                                sport,
                                leagueDatacrunchId,
                                null,
                                null,
                                null,
                                category,
                                null,
                                nextGenStatsApi.language.code,
                                nextGenStatsApi.language.locale.language
                            )
                        )
                        nextGenStatsApi.httpClient.request(nextGenStatsUrl).body<BettingPlayerFuturesResponse>()
                    }
                )
            ).mapToValue()
    }

    /**
     * Unlike the player method, no category is taken. The response is decoded as a list rather
     * than a single object.
     */
    override fun getBettingTeamFutures(
        url: String,
        sport: Sport,
        leagueDatacrunchId: String,
        requestType: FlowDataSourceRequest.Type
    ): Flow<DataState<List<BettingTeamsFuturesResponse>, Throwable>> {
        // The key is "url-customKey-leagueId", so all team futures for one league and sport share
        // a single entry. buildPath gets null in every optional slot, including the category slot.
        return bettingTeamsFuturesDataSource.read(
                ExpiringExecutableFlowDataSourceRequest(
                    key = "${url}-${sport.customKey}-${leagueDatacrunchId}",
                    duration = DELAY_5_SECONDS,
                    type = requestType,
                    executeBlock = {
                        val nextGenStatsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
                            nextGenStatsApi.buildPath(
                                url,
                                sport,
                                leagueDatacrunchId,
                                null,
                                null,
                                null,
                                null,
                                null,
                                nextGenStatsApi.language.code,
                                nextGenStatsApi.language.locale.language
                            )
                        )
                        nextGenStatsApi.httpClient.request(nextGenStatsUrl).body<List<BettingTeamsFuturesResponse>>()
                    }
                )
            ).mapToValue()
    }

    companion object {
        /**
         * Passed as the request duration in milliseconds, giving 5000 ms for both player and team
         * requests.
         */
        private const val DELAY_5_SECONDS = 5000L
    }
}
