/*
 * Declares one contract: for a league identifier, emit a flow of trade tracker view data states
 * whose errors are Throwable.
 */
package com.evtara.media.sdk.usecase.sportstracker.trade

import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface TradeTrackerUseCase {

    fun getViewData(leagueDataCrunchId: String): Flow<DataState<TradeTrackerViewData, Throwable>>
}
