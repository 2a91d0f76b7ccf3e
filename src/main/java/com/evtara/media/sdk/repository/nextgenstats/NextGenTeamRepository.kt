/*
 * Declares team lookups that return flows of DataState carrying either the decoded response or a
 * Throwable.
 */
package com.evtara.media.sdk.repository.nextgenstats

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.response.NextGenTeamDetailsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenTeamInjuriesResponse
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface NextGenTeamRepository {
    /**
     * Takes a url and a Sport, unlike fetchTeamDetails, which takes the sport as a String and no
     * url.
     */
    fun fetchTeamInjuries(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        competitorId: Int
    ): Flow<DataState<NextGenTeamInjuriesResponse, Throwable>>

    fun fetchTeamDetails(
        sportType: String,
        leagueDatacrunchId: String,
        competitorId: Int
    ): Flow<DataState<NextGenTeamDetailsResponse, Throwable>>
}
