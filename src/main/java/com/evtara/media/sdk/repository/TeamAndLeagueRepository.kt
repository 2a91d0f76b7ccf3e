/*
 * Offers synchronous team and league filtering against a given Configuration and query string,
 * plus Flows of mixed TeamEntity lists for suggestions and for query results.
 */
package com.evtara.media.sdk.repository

import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface TeamAndLeagueRepository {
    fun getCurrentLeagues(configuration: Configuration, query: String): List<TeamEntity.League>
    fun getCurrentTeams(configuration: Configuration, query: String): List<TeamEntity.Team>
    fun getSuggestedLeaguesAndTeams(): Flow<List<TeamEntity>>
    fun getTeamsAndLeagues(query: String): Flow<List<TeamEntity>>
}
