/*
 * Declares standings lookups, each returning a Flow of DataState with a Throwable on failure. The
 * plain standings and the cup group standings need only a url.
 */
package com.evtara.media.sdk.repository.nextgenstats

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.stats.standings.PlayerListResponse
import com.evtara.media.sdk.model.nextgensports.standing.NextGenCupGroupStandingResponse
import com.evtara.media.sdk.model.nextgensports.standing.NextGenStanding
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface NextGenStandingsRepository {
    fun getStandings(url: String): Flow<DataState<NextGenStanding, Throwable>>
    /**
     * Unlike the other two methods, this one also takes the league id and the sport.
     */
    fun getStandingsPlayerList(
        url: String,
        leagueDatacrunchId: String,
        sportType: Sport
    ): Flow<DataState<PlayerListResponse, Throwable>>

    fun getStandingsCupGroup(url: String): Flow<DataState<NextGenCupGroupStandingResponse, Throwable>>
}
