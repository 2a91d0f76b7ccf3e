/*
 * Fetches bet slip info for a list of bets as a flow of data states, either a list of responses or
 * a Throwable. By default the cache is not refreshed.
 */
package com.evtara.media.sdk.repository

import com.evtara.media.sdk.model.datacrunch.response.BetSlipInfoResponse
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface BetSlipInfoRepository {
    fun getBetSlipInfo(betIds: List<BetData>, refreshCache: Boolean = false): Flow<DataState<List<BetSlipInfoResponse>, Throwable>>
}
