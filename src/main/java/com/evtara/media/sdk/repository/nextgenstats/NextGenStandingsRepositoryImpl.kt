/*
 * Fetches standings, cup-group standings and player lists from the next-gen stats API and serves
 * them through three data sources that cache each result for five minutes. Each method wraps a
 * fetch block in an ExpiringExecutableFlowDataSourceRequest, and the data source runs that block
 * only when it decides it must load. Inside the block, the shared NextGenStatsApi builds the path
 * from the caller's url plus the API's language settings, turns it into a full URL and decodes the
 * HTTP body into the method's response type.
 */
package com.evtara.media.sdk.repository.nextgenstats

import com.evtara.media.sdk.datasource.NextGenPlayerListResponseDataSource
import com.evtara.media.sdk.datasource.NextGenStandingsCupGroupDataSource
import com.evtara.media.sdk.datasource.NextGenStandingsDataSource
import com.evtara.media.sdk.datasource.mapToValue
import com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.stats.standings.PlayerListResponse
import com.evtara.media.sdk.model.nextgensports.standing.NextGenCupGroupStandingResponse
import com.evtara.media.sdk.model.nextgensports.standing.NextGenStanding
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

@Instrumented
@Single
class NextGenStandingsRepositoryImpl(
    private val nextGenStatsApi: NextGenStatsApi,
    private val nextGenStatisticsResponseDataSource: NextGenPlayerListResponseDataSource,
    private val nextGenStandingsDataSource: NextGenStandingsDataSource,
    private val nextGenStandingsCupGroupDataSource: NextGenStandingsCupGroupDataSource
) : NextGenStandingsRepository {

    /**
     * The cache key is the url alone, and cached entries are used (USE_CACHE) until five minutes
     * old, so repeated calls within that window are served from the data source.
     */
    override fun getStandings(url: String): Flow<DataState<NextGenStanding, Throwable>> =
        nextGenStandingsDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                url,
                5.minutes.inWholeMilliseconds,
                FlowDataSourceRequest.Type.USE_CACHE
            ) {
                val statsApi = nextGenStatsApi
                // Only the url and the two language arguments are filled; the sport, league and
                // other optional path slots stay null.
                val nextGenStatsUrl = statsApi.configuration.getNextGenStatsUrl(
                    statsApi.buildPath(
                        url, null, null, null, null, null, null, null,
                        statsApi.language.code, statsApi.language.locale.language
                    )
                )
                // If the request or decoding throws, the exception goes out of the fetch block and
                // is left to the data source to handle.
                statsApi.httpClient.get(nextGenStatsUrl).body<NextGenStanding>()
            }
        ).mapToValue()

    /**
     * Same flow as getStandings, but read through the cup-group data source and decoded as
     * NextGenCupGroupStandingResponse.
     */
    override fun getStandingsCupGroup(url: String): Flow<DataState<NextGenCupGroupStandingResponse, Throwable>> =
        nextGenStandingsCupGroupDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                url,
                5.minutes.inWholeMilliseconds,
                FlowDataSourceRequest.Type.USE_CACHE
            ) {
                val statsApi = nextGenStatsApi
                val nextGenStatsUrl = statsApi.configuration.getNextGenStatsUrl(
                    statsApi.buildPath(
                        url, null, null, null, null, null, null, null,
                        statsApi.language.code, statsApi.language.locale.language
                    )
                )
                statsApi.httpClient.get(nextGenStatsUrl).body<NextGenCupGroupStandingResponse>()
            }
        ).mapToValue()

    override fun getStandingsPlayerList(
        url: String,
        leagueDatacrunchId: String,
        sportType: Sport
    ): Flow<DataState<PlayerListResponse, Throwable>> =
        nextGenStatisticsResponseDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                "$url-$leagueDatacrunchId-${sportType.customKey}",
                5.minutes.inWholeMilliseconds,
                FlowDataSourceRequest.Type.USE_CACHE
            ) {
                val statsApi = nextGenStatsApi
                val nextGenStatsUrl = statsApi.configuration.getNextGenStatsUrl(
                    statsApi.buildPath(
                        url, sportType, leagueDatacrunchId, null, null, null, null, null,
                        statsApi.language.code, statsApi.language.locale.language
                    )
                )
                statsApi.httpClient.get(nextGenStatsUrl).body<PlayerListResponse>()
            }
        ).mapToValue()
}
