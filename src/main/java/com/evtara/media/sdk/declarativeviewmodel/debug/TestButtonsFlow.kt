/*
 * Turns a stream of Optimizely variable decisions into lists of wrapped button view models. Each
 * collection subscribes to the upstream flow again and routes every decision through
 * TestButtonsFlowCollector, which asks the debug view model for the button list in the order the
 * decision selects.
 */
package com.evtara.media.sdk.declarativeviewmodel.debug

import com.evtara.media.sdk.declarativeviewmodel.components.IdentifiableViewModelWrapper
import com.evtara.media.sdk.declarativeviewmodel.properties.ColoredTextContent
import com.evtara.media.sdk.usecase.analytics.provider.OptimizelyDecisionForVariable
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TestButtonsFlow(
    private val flow: Flow<OptimizelyDecisionForVariable>,
    private val viewModel: DebugViewModelImpl
) : Flow<List<IdentifiableViewModelWrapper<VMDButtonViewModel<ColoredTextContent>>>> {
    override suspend fun collect(
        collector: FlowCollector<List<IdentifiableViewModelWrapper<VMDButtonViewModel<ColoredTextContent>>>>
    ) {
        flow.collect(TestButtonsFlowCollector(collector, viewModel))
    }
}
