/*
 * Declares how to fetch one player's bio by sport, league id and numeric player id, as a Flow of
 * DataState that carries a Throwable on failure.
 */
package com.evtara.media.sdk.repository.nextgenstats

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerBioResponse
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface NextGenPlayerRepository {
    fun fetchBio(sportType: Sport, leagueDatacrunchId: String, playerId: Int): Flow<DataState<NextGenPlayerBioResponse, Throwable>>
}
