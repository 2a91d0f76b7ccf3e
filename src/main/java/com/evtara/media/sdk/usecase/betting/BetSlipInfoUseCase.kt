/*
 * Declares a lookup of bet slip details for a list of bet data, returned as a flow of data states
 * carrying responses or a throwable.
 */
package com.evtara.media.sdk.usecase.betting

import com.evtara.media.sdk.model.datacrunch.response.BetSlipInfoResponse
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface BetSlipInfoUseCase {
    fun getBetSlipInfo(betIds: List<BetData>): Flow<DataState<List<BetSlipInfoResponse>, Throwable>>
}
