/*
 * For each decision, picks which button list the debug view model builds and emits that list
 * downstream, making one emission per decision.
 */
package com.evtara.media.sdk.declarativeviewmodel.debug

import com.evtara.media.sdk.declarativeviewmodel.components.IdentifiableViewModelWrapper
import com.evtara.media.sdk.declarativeviewmodel.properties.ColoredTextContent
import com.evtara.media.sdk.usecase.analytics.provider.OptimizelyDecisionForVariable
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import kotlinx.coroutines.flow.FlowCollector

class TestButtonsFlowCollector(
    private val collector: FlowCollector<
            List<IdentifiableViewModelWrapper<VMDButtonViewModel<ColoredTextContent>>>
            >,
    private val viewModel: DebugViewModelImpl
) : FlowCollector<OptimizelyDecisionForVariable> {
    override suspend fun emit(value: OptimizelyDecisionForVariable) {
        // Only the exact string "reverse" selects getButtonsCrashFirst. "normal", other casings
        // and any other string all fall back to getButtonsCrashLast, so an unknown variant still
        // emits a list.
        collector.emit(
            when (value.value) {
                "normal" -> viewModel.getButtonsCrashLast()
                "reverse" -> viewModel.getButtonsCrashFirst()
                else -> viewModel.getButtonsCrashLast()
            }
        )
    }
}
