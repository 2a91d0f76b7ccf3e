/*
 * Treats each number as an index into the picker's elements and reads that element's key. It
 * resolves the key to an EnvironmentId, then emits that environment's overridable properties
 * wrapped as list item view models.
 */
package com.evtara.media.sdk.declarativeviewmodel.debug

import com.evtara.media.sdk.declarativeviewmodel.components.SportsPickerItemData
import com.evtara.media.sdk.declarativeviewmodel.components.VMDSportsPickerViewModel
import com.evtara.media.sdk.environment.EnvironmentId
import kotlinx.coroutines.flow.FlowCollector

class OnReadyOverridablePropertiesFlowCollector(
    private val collector: FlowCollector<List<OverridePropertyListItemViewModelImpl>>,
    private val model: VMDSportsPickerViewModel,
    private val viewModel: DebugViewModelImpl
) : FlowCollector<Number> {
    override suspend fun emit(value: Number) {
        // toInt() drops any fraction, so 2.7 selects index 2. An out-of-range index, a
        // non-SportsPickerItemData element or an unknown key throws, and nothing is emitted.
        collector.emit(
            value =
            viewModel.environmentUseCase.getOverridableProperties(
                EnvironmentId.valueOf((
                    model.elements[value.toInt()]
                        as
                    SportsPickerItemData
                    ).key)
            ).map {
                // All items share the debug view model's coroutine scope.
                OverridePropertyListItemViewModelImpl(
                    coroutineScope = viewModel.coroutineScope,
                    environmentProperty = it
                )
            }
        )
    }
}
