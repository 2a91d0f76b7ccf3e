/*
 * Contract for the banner view data stream, which emits plain values rather than DataState
 * wrappers.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.usecase.viewdata.GPTradeAvailableBannerViewData
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface GPTradeAvailableBannerUseCase {
    fun getTradeAvailableBannerViewData(): Flow<GPTradeAvailableBannerViewData>
}
