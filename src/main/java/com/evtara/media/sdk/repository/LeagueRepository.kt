/*
 * Declares league-wide data fetches keyed by sport and league Datacrunch id, each returned as a
 * Publisher of DataState that carries the parsed result or a Throwable.
 */
package com.evtara.media.sdk.repository

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.response.LeadersStatsResponse
import com.evtara.media.sdk.model.datacrunch.response.LeaguePlayerBiosResponse
import com.evtara.media.sdk.viewmodel.injuries.InjuriesResponse
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface LeagueRepository {
    /**
     * Takes no url argument, unlike the other two methods, so only the sport and league id select
     * the data.
     */
    fun fetchPlayerBios(
        sportType: Sport,
        leagueDatacrunchId: String
    ): Publisher<DataState<List<LeaguePlayerBiosResponse>, Throwable>>

    /**
     * The result wraps each LeadersStatsResponse list in two levels of string-keyed maps, and
     * callers must walk both levels to reach it.
     */
    fun fetchLeagueLeaders(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String
    ): Publisher<DataState<Map<String, Map<String, List<LeadersStatsResponse>>>, Throwable>>

    fun getInjuries(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String
    ): Publisher<DataState<List<InjuriesResponse>, Throwable>>
}
