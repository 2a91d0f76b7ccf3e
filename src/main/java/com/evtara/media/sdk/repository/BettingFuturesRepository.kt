/*
 * Declares flows of betting futures for a sport and league. Each request takes an explicit URL and
 * a request type that controls how the data source serves it. Team futures arrive as a list, and
 * player futures as one response.
 */
package com.evtara.media.sdk.repository

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.response.BettingPlayerFuturesResponse
import com.evtara.media.sdk.model.nextgensports.response.BettingTeamsFuturesResponse
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import kotlinx.coroutines.flow.Flow

interface BettingFuturesRepository {
    fun getBettingTeamFutures(
        url: String,
        sport: Sport,
        leagueDatacrunchId: String,
        requestType: FlowDataSourceRequest.Type
    ): Flow<DataState<List<BettingTeamsFuturesResponse>, Throwable>>

    /**
     * Unlike team futures, this call takes a category and returns a single response rather than a
     * list.
     */
    fun getBettingPlayerFutures(
        url: String,
        category: String,
        sport: Sport,
        leagueDatacrunchId: String,
        requestType: FlowDataSourceRequest.Type
    ): Flow<DataState<BettingPlayerFuturesResponse, Throwable>>
}
