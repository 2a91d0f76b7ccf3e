/*
 * Exposes league player bios and league leaders as flows of DataState values. Each method hands
 * its own data source an expiring request that holds a cache key, an expiry of 5000 and the type
 * USE_CACHE, plus a suspend block that does the network fetch. The data source decides when that
 * block runs. Its flow then passes through mapToValue. Bios go straight through a NextGenStatsApi
 * call. Leaders build the URL from the API's configuration and language and issue the HTTP request
 * themselves.
 */
package com.evtara.media.sdk.repository.nextgenstats

import com.evtara.media.sdk.datasource.NextGenLeagueLeadersDataSource
import com.evtara.media.sdk.datasource.NextGenLeaguePlayerBiosDataSource
import com.evtara.media.sdk.datasource.mapToValue
import com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.response.NextGenLeagueLeadersResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenLeaguePlayerBiosResponse
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

@Single
@Instrumented
class NextGenLeagueRepositoryImpl(
    private val nextGenStatsApi: NextGenStatsApi,
    private val nextGenLeaguePlayerBiosDataSource: NextGenLeaguePlayerBiosDataSource,
    private val nextGenLeagueLeadersDataSource: NextGenLeagueLeadersDataSource
) : NextGenLeagueRepository {

    companion object {}

    /**
     * The key is built from the sport's customKey and the league id, so calls with the same pair
     * share a key: customKey "x" and league "123" give "league-bios-x-123".
     */
    override fun fetchPlayerBios(sportType: Sport, leagueDatacrunchId: String): Flow<DataState<List<NextGenLeaguePlayerBiosResponse>, Throwable>> =
        nextGenLeaguePlayerBiosDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                "league-bios-${sportType.customKey}-$leagueDatacrunchId",
                5000L,
                FlowDataSourceRequest.Type.USE_CACHE
            ) {
                nextGenStatsApi.fetchLeaguePlayerBios(sportType, leagueDatacrunchId)
            }
        ).mapToValue()

    /**
     * The key also appends url, so two leader endpoints for the same league do not collide: "a"
     * and "b" for league "123" give "league-leaders-x-123-a" and "league-leaders-x-123-b".
     */
    override fun fetchLeagueLeaders(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String
    ): Flow<DataState<NextGenLeagueLeadersResponse, Throwable>> =
        nextGenLeagueLeadersDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                "league-leaders-${sportType.customKey}-$leagueDatacrunchId-$url",
                5000L,
                FlowDataSourceRequest.Type.USE_CACHE
            ) {
                // Resolve the stats URL with the current language, then fetch and decode the leaders
                val nextGenStatsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
                    nextGenStatsApi.buildPath(
                        url,
                        sportType,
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
                val builder = HttpRequestBuilder()
                builder.url(nextGenStatsUrl)
                // The request is sent with the API's httpClient, and the body is decoded into
                // NextGenLeagueLeadersResponse. A network or decoding failure is thrown out of the
                // block, and the data source handles it from there.
                HttpStatement(builder, nextGenStatsApi.httpClient)
                    .execute()
                    .body<NextGenLeagueLeadersResponse>()
            }
        ).mapToValue()
}
