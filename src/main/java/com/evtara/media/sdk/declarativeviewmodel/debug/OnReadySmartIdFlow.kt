package com.evtara.media.sdk.declarativeviewmodel.debug

import com.evtara.media.sdk.declarativeviewmodel.components.Code
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnReadySmartIdFlow<T>(
    private val flow: Flow<T>,
    private val viewModel: DebugViewModelImpl
) : Flow<Code> {
    override suspend fun collect(collector: FlowCollector<Code>) {
        // Every collection re-collects the upstream flow and passes each value through
        // OnReadySmartIdFlowCollector.
        flow.collect(OnReadySmartIdFlowCollector(collector, viewModel))
    }
}
