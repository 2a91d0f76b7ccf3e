/*
 * Fetches a team roster from the next-gen stats service through a caching data source. fetchRoster
 * builds a request keyed by its four arguments. The request's block makes the HTTP call using the
 * client, configuration, path builder and language from NextGenStatsApi. The method returns the
 * data source's flow of DataState values after mapToValue.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.datasource.NextGenTeamRosterDataSource
import com.evtara.media.sdk.datasource.mapToValue
import com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.repository.NextGenRosterRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.client.call.body
import io.ktor.client.request.request
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

@Single
@Instrumented
internal class NextGenRosterRepositoryImpl(
    private val nextGenStatsApi: NextGenStatsApi,
    private val rosterDataSource: NextGenTeamRosterDataSource,
) : NextGenRosterRepository {

    override fun fetchRoster(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        season: Int,
    ): Flow<DataState<List<Map<String, String?>>, Throwable>> {
        // The cache key joins url, the sport's customKey, league id and season with dashes; for
        // example "roster", "nfl", "L1" and 5 give "roster-nfl-L1-5". Calls that differ in any of
        // these values get separate entries, and every request is sent with type REFRESH_CACHE.
        return rosterDataSource
            .read(
                ExpiringExecutableFlowDataSourceRequest(
                    "$url-${sportType.customKey}-$leagueDatacrunchId-$season",
                    5000L,
                    FlowDataSourceRequest.Type.REFRESH_CACHE,
                ) {
                    // This block runs only when the data source executes the request. Only url,
                    // sport, league, season and the two language values vary in the path, and
                    // every other buildPath argument is passed as null. The body is decoded as a
                    // list of string maps whose values may be null.
                    nextGenStatsApi
                        .httpClient
                        .request(
                            nextGenStatsApi.configuration
                                .getNextGenStatsUrl(
                                    nextGenStatsApi.buildPath(
                                        url,
                                        sportType,
                                        leagueDatacrunchId,
                                        null,
                                        season,
                                        null,
                                        null,
                                        null,
                                        nextGenStatsApi.language.code,
                                        nextGenStatsApi.language.locale.language,
                                    ),
                                ),
                        )
                        .body<List<Map<String, String?>>>()
                },
            )
            .mapToValue()
    }

    companion object
}
