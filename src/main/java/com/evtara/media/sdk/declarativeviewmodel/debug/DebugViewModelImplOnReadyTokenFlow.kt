/*
 * Adapts a flow of strings into a flow of Code values for the code panel, converting each element
 * as the source is collected.
 */
package com.evtara.media.sdk.declarativeviewmodel.debug

import com.evtara.media.sdk.declarativeviewmodel.components.Code
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of value to show it
 * on code panel.
 */
class DebugViewModelImplOnReadyTokenFlow(
    private val source: Flow<String>,
    private val viewModel: DebugViewModelImpl,
) : Flow<Code> {
    override suspend fun collect(collector: FlowCollector<Code>) {
        // Nothing runs until collect is called, and each call starts its own collection of the
        // source.
        source.collect(
            DebugViewModelImplOnReadyTokenFlowCollector(
                collector = collector,
                viewModel = viewModel,
            )
        )
    }
}
