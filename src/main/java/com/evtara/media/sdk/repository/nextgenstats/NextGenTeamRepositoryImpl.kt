/*
 * Exposes team details and team injuries as flows of DataState by wrapping each network call in an
 * expiring request, passing it to that call's own data source and mapping the output with
 * mapToValue. Details delegate the call to api.fetchTeamDetails. Injuries build the URL from api's
 * path builder and configuration and run a Ktor request on api.httpClient. Both requests use the
 * same freshness constant and the REFRESH_CACHE type.
 */
package com.evtara.media.sdk.repository.nextgenstats

import com.evtara.media.sdk.datasource.NextGenTeamDetailsDataSource
import com.evtara.media.sdk.datasource.NextGenTeamInjuriesDataSource
import com.evtara.media.sdk.datasource.mapToValue
import com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.response.NextGenTeamDetailsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenTeamInjuriesResponse
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

/**
 * Each data source serves only one method, so details and injuries requests never share a source
 * even when their keys match.
 */
@Instrumented
@Single
internal class NextGenTeamRepositoryImpl(
    private val api: NextGenStatsApi,
    private val teamDetailsDataSource: NextGenTeamDetailsDataSource,
    private val teamInjuriesDataSource: NextGenTeamInjuriesDataSource,
) : NextGenTeamRepository {

    override fun fetchTeamDetails(
        sportType: String,
        leagueDatacrunchId: String,
        teamId: Int
    ): Flow<DataState<NextGenTeamDetailsResponse, Throwable>> {
        // The key joins the three inputs with dashes, for example sportType "nfl", league "123"
        // and team 7 give "nfl-123-7". The lambda is passed in here, not called; the data source
        // decides when it runs.
        val request = ExpiringExecutableFlowDataSourceRequest(
            "$sportType-$leagueDatacrunchId-$teamId",
            NEXT_GEN_TEAM_DETAILS_TTL_FRESHNESS,
            FlowDataSourceRequest.Type.REFRESH_CACHE,
            { api.fetchTeamDetails(sportType, leagueDatacrunchId, teamId) },
        )
        return teamDetailsDataSource.read(request).mapToValue()
    }

    override fun fetchTeamInjuries(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        teamId: Int
    ): Flow<DataState<NextGenTeamInjuriesResponse, Throwable>> {
        // The key starts with url rather than sportType, for example url "injuries", league "123"
        // and team 7 give "injuries-123-7", so calls that differ only in sportType share one key.
        val request = ExpiringExecutableFlowDataSourceRequest(
            "$url-$leagueDatacrunchId-$teamId",
            NEXT_GEN_TEAM_DETAILS_TTL_FRESHNESS,
            FlowDataSourceRequest.Type.REFRESH_CACHE,
            {
                // Builds the Next Gen Stats URL for the team and reads the injuries response from it
                val client: HttpClient = api.httpClient
                // Arguments are positional, so the order must match buildPath's parameter list;
                // the nulls fill slots this request does not use, and the last two pass the
                // language code and the locale's language.
                val nextGenStatsUrl = api.configuration.getNextGenStatsUrl(
                    api.buildPath(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        null,
                        teamId,
                        null,
                        null,
                        null,
                        api.language.code,
                        api.language.locale.language
                    )
                )
                val builder = HttpRequestBuilder()
                builder.url(nextGenStatsUrl)
                // Any exception from execute or from deserializing the body is thrown out of the
                // lambda to the data source.
                HttpStatement(builder, client).execute().body<NextGenTeamInjuriesResponse>()
            },
        )
        return teamInjuriesDataSource.read(request).mapToValue()
    }

    companion object {
        /**
         * Shared by both requests, so injuries use the freshness value named for team details.
         */
        private const val NEXT_GEN_TEAM_DETAILS_TTL_FRESHNESS: Long = 5000
    }
}
