/*
 * Declares two league-level reads, leaders and player bios, each delivered as a Flow of DataState
 * with the result or a Throwable.
 */
package com.evtara.media.sdk.repository.nextgenstats

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.response.NextGenLeagueLeadersResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenLeaguePlayerBiosResponse
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface NextGenLeagueRepository {
    /**
     * Only this read takes a url; fetchPlayerBios is addressed by sport and league alone and emits
     * a list.
     */
    fun fetchLeagueLeaders(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String
    ): Flow<DataState<NextGenLeagueLeadersResponse, Throwable>>

    fun fetchPlayerBios(
        sportType: Sport,
        leagueDatacrunchId: String
    ): Flow<DataState<List<NextGenLeaguePlayerBiosResponse>, Throwable>>
}
