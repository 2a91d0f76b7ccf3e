/*
 * Declares the league data operations that callers consume as reactive Publishers of DataState,
 * where each emission carries either a value or a Throwable.
 */
package com.evtara.media.sdk.repository.mapper.sports

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.response.SealedLeagueLeadersResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenLeaguePlayerBiosResponse
import com.evtara.media.sdk.viewmodel.injuries.InjuriesResponse
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface LeagueRepositoryMapper {

    /**
     * The isNextGen flag picks which repository answers, and both paths emit the same sealed
     * leaders type, so callers need no branching of their own.
     */
    fun getLeagueLeaders(
        isNextGen: Boolean,
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String
    ): Publisher<DataState<SealedLeagueLeadersResponse, Throwable>>

    fun getInjuries(url: String, sportType: Sport, leagueDatacrunchId: String): Publisher<DataState<List<InjuriesResponse>, Throwable>>

    /**
     * Unlike the other two operations, no url is taken here.
     */
    fun getPlayerBios(
        isNextGen: Boolean,
        sportType: Sport,
        leagueDatacrunchId: String
    ): Publisher<DataState<List<NextGenLeaguePlayerBiosResponse>, Throwable>>
}
