/*
 * Declares a query for a league's trades. It takes the league and its datacrunch id and emits a
 * Flow of DataState holding the trade list or a Throwable.
 */
package com.evtara.media.sdk.repository

import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.nextgensports.response.NextGenTrade
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface TradeTrackerRepository {
    fun getTrades(league: TeamEntity.League, leagueDatacrunchId: String): Flow<DataState<List<NextGenTrade>, Throwable>>
}
