/*
 * Declares per-team fetches for one competitor in a league, each returned as a Publisher of
 * DataState wrapping a single response or a Throwable.
 */
package com.evtara.media.sdk.repository

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.viewmodel.injuries.InjuriesResponse
import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsResponse
import com.evtara.media.sdk.viewmodel.teamdetails.TransactionsResponse
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface TeamRepository {
    /**
     * Takes no url, unlike getInjuries and getTransactions, so only sport, league id and
     * competitor id select the team.
     */
    fun getTeamDetails(
        sport: Sport,
        leagueDatacrunchId: String,
        competitorId: Int
    ): Publisher<DataState<TeamDetailsResponse, Throwable>>

    /**
     * Returns one InjuriesResponse per team, whereas LeagueRepository.getInjuries returns a list.
     */
    fun getInjuries(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        competitorId: Int
    ): Publisher<DataState<InjuriesResponse, Throwable>>

    fun getTransactions(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        competitorId: Int
    ): Publisher<DataState<TransactionsResponse, Throwable>>
}
