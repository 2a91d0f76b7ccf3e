/*
 * Preview trade tracker that emits a single pending DataState for any league id and then
 * completes.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.usecase.sportstracker.trade.TradeTrackerUseCase
import com.evtara.media.sdk.usecase.sportstracker.trade.TradeTrackerViewData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

@Instrumented
internal class TradeTrackerUseCasePreview : TradeTrackerUseCase {
    /**
     * flowOf completes after this one value, so the screen stays pending and never receives
     * content or an error.
     */
    override fun getViewData(leagueDataCrunchId: String): Flow<DataState<TradeTrackerViewData, Throwable>> =
        flowOf(DataState.pending())
}
