/*
 * Declares suspending game status fetches for a sport, league id and competitor id, with one call
 * returning the standard response and one returning the next-gen response.
 */
package com.evtara.media.widgets.repository

import com.evtara.media.widgets.model.NWGameStatusDataResponse
import com.evtara.media.widgets.model.NWNextGenGameStatusDataResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface NWGameStatusRepository {
    suspend fun fetchData(sport: String, leagueDatacrunchId: String, competitorId: Int): NWGameStatusDataResponse

    suspend fun fetchNextGenData(sport: String, leagueDatacrunchId: String, competitorId: Int): NWNextGenGameStatusDataResponse
}
