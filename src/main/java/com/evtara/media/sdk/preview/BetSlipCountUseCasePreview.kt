package com.evtara.media.sdk.preview

import com.evtara.media.sdk.usecase.betting.BetSlipCountUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Preview bet slip counter that emits a single zero and completes.
 */
public class BetSlipCountUseCasePreview : BetSlipCountUseCase {
    public override fun getCount(): Flow<Int> {
        return flowOf(0)
    }
}
