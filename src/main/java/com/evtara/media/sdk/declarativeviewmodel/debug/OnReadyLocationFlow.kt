package com.evtara.media.sdk.declarativeviewmodel.debug

import com.evtara.media.sdk.declarativeviewmodel.components.Code
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of value to convert it to [Code] and show it
 * on code panel.
 */
class OnReadyLocationFlow(
    private val source: Flow<UserLocationRequestResult>,
    private val viewModel: DebugViewModelImpl,
) : Flow<Code> {
    /**
     * Each collection re-collects source; the view model supplies the translated labels and
     * not-available message.
     */
    override suspend fun collect(collector: FlowCollector<Code>) {
        source.collect(
            OnReadyLocationFlowCollector(
                collector = collector,
                viewModel = viewModel,
            )
        )
    }
}
