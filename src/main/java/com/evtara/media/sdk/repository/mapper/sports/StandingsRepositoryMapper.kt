/*
 * Declares standings lookups addressed by URL, covering regular, wild-card, cup-group and
 * player-list standings. Each is emitted through a Publisher as a DataState with Throwable errors.
 */
package com.evtara.media.sdk.repository.mapper.sports

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.stats.standings.PlayerListResponse
import com.evtara.media.sdk.model.datacrunch.stats.standings.Standings
import com.evtara.media.sdk.model.datacrunch.stats.standings.StandingsWildCard
import com.evtara.media.sdk.model.nextgensports.standing.NextGenCupGroupStandingResponse
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface StandingsRepositoryMapper {
    /**
     * isNextGen picks which source reads the url. The result type stays List<Standings> either
     * way.
     */
    fun getStandings(
        url: String,
        isNextGen: Boolean
    ): Publisher<DataState<List<Standings>, Throwable>>

    fun getStandingsWildCard(url: String): Publisher<DataState<List<StandingsWildCard>, Throwable>>
    fun getStandingsCupGroup(url: String): Publisher<DataState<NextGenCupGroupStandingResponse, Throwable>>
    /**
     * The only lookup here that also needs a league id and a sport.
     */
    fun getStandingsPlayerList(
        url: String,
        leagueDatacrunchId: String,
        sportType: Sport
    ): Publisher<DataState<PlayerListResponse, Throwable>>

}
