package com.evtara.media.sdk.declarativeviewmodel.debug

import com.evtara.media.sdk.declarativeviewmodel.components.Code
import com.evtara.media.sdk.model.widgets.UserBettingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of value to convert it to [Code] and show it
 * on code panel.
 */
class OnReadyBettingFlow(
    private val source: Flow<UserBettingData>,
    private val viewModel: DebugViewModelImpl,
) : Flow<Code> {
    /**
     * Each collection re-collects source; the view model is passed along so its JSON encoder
     * formats each value.
     */
    override suspend fun collect(collector: FlowCollector<Code>) {
        source.collect(
            OnReadyBettingFlowCollector(
                collector = collector,
                viewModel = viewModel,
            )
        )
    }
}
