/*
 * Holds the one declarative property of a multiplex view model, the state view model, which
 * carries the data and error states. The property is created once from the constructor's initial
 * value and is read and written through a delegated var. It can be fed from a Flow through bind
 * and observed through flowForStateViewModel. It is added under the key stateViewModel to the
 * mapping inherited from VMDViewModelImpl.
 */
package com.evtara.media.sdk.viewmodel.multiplex

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.viewmodel.common.GenericRetryableErrorViewModel
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexViewModel.DataStateViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

abstract class BaseMultiplexViewModelImpl(
    stateViewModelInitialValue: VMDStateViewModel<DataStateViewModel, DataStateViewModel, GenericRetryableErrorViewModel>,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), MultiplexViewModel {

    /**
     * Lazy so that emit runs only when the property is first needed.
     */
    private val stateViewModelLazy by lazy {
        emit(stateViewModelInitialValue, this, coroutineScope)
    }

    /**
     * Reading the lazy here creates the property during construction, so this line must stay below
     * the lazy's declaration, whose delegate would otherwise not yet be set.
     */
    private val stateViewModelProperty = resolveStateViewModelProperty()

    /**
     * Built on first read: a copy of the parent's mapping plus this property under stateViewModel,
     * the same instance that the var below delegates to.
     */
    private val propertyMappingLazy by lazy {
        super.propertyMapping.toMutableMap().apply {
            put("stateViewModel", resolveStateViewModelProperty())
        }
    }

    private fun resolveStateViewModelProperty() = stateViewModelLazy

    fun bind(stateViewModel: Flow<VMDStateViewModel<DataStateViewModel, DataStateViewModel, GenericRetryableErrorViewModel>>) = updateProperty(this::stateViewModel, stateViewModel)

    /**
     * Same effect as bind.
     */
    fun bindStateViewModel(flow: Flow<VMDStateViewModel<DataStateViewModel, DataStateViewModel, GenericRetryableErrorViewModel>>) = updateProperty(this::stateViewModel, flow)

    override var stateViewModel: VMDStateViewModel<DataStateViewModel, DataStateViewModel, GenericRetryableErrorViewModel> by stateViewModelProperty

    fun flowForStateViewModel(): Flow<VMDStateViewModel<DataStateViewModel, DataStateViewModel, GenericRetryableErrorViewModel>> = flowForProperty(this::stateViewModel)

    override val propertyMapping: Map<String, VMDFlowProperty<*>>
        get() = propertyMappingLazy
}
