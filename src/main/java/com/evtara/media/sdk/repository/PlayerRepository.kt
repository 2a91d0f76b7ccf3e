/*
 * Declares a single-player bio fetch selected by sport, league id and integer player id, returned
 * as a Publisher of DataState with PlayerBioResponse or Throwable.
 */
package com.evtara.media.sdk.repository

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.response.PlayerBioResponse
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface PlayerRepository {
    fun fetchBio(
        sportType: Sport,
        leagueDatacrunchId: String,
        playerId: Int
    ): Publisher<DataState<PlayerBioResponse, Throwable>>
}
