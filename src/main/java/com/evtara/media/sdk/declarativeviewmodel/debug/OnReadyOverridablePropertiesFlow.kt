/*
 * Turns a stream of numbers into lists of override-property item view models by passing each
 * number, the sports picker model and the debug view model to
 * OnReadyOverridablePropertiesFlowCollector.
 */
package com.evtara.media.sdk.declarativeviewmodel.debug

import com.evtara.media.sdk.declarativeviewmodel.components.VMDSportsPickerViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnReadyOverridablePropertiesFlow(
    private val flow: Flow<Number>,
    private val model: VMDSportsPickerViewModel,
    private val viewModel: DebugViewModelImpl
) : Flow<List<OverridePropertyListItemViewModelImpl>> {
    override suspend fun collect(
        collector: FlowCollector<List<OverridePropertyListItemViewModelImpl>>
    ) {
        flow.collect(OnReadyOverridablePropertiesFlowCollector(collector, model, viewModel))
    }
}
