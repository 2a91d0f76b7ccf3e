/*
 * Maps a flow of navigation flags into a flow of bet slip view data.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.usecase.viewdata.BetSlipViewData
import kotlinx.coroutines.flow.Flow

interface BetSlipUseCase {

    fun getViewData(
        navigatingToBetSlipFlow: Flow<Boolean>,
    ): Flow<BetSlipViewData>
}
