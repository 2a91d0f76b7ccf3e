/*
 * Gives player props content view models one observable stateViewModel property, backed by a flow
 * property that is created on first access. The property is registered in propertyMapping under
 * its name. A flow bound through either bind method drives its value, and flowForStateViewModel
 * exposes its changes.
 */
package com.evtara.media.sdk.viewmodel.widgets.playerprops.content

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.widgets.playerprops.content.PlayerPropsWidgetContentViewModel.DataStateViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

abstract class BasePlayerPropsWidgetContentViewModelImpl(
    stateViewModelInitialValue: VMDStateViewModel<DataStateViewModel, DataStateViewModel, GenericErrorViewModel>,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope),
    PlayerPropsWidgetContentViewModel {
    /**
     * Lazy, so emit creates the flow property from the initial value only when it is first needed.
     */
    private val stateViewModelPropertyLazy: VMDFlowProperty<VMDStateViewModel<DataStateViewModel, DataStateViewModel, GenericErrorViewModel>> by lazy {
        emit(stateViewModelInitialValue, this, coroutineScope)
    }

    /**
     * Reads and writes go through the flow property, so touching this starts the lazy
     * initialization.
     */
    override var stateViewModel: VMDStateViewModel<DataStateViewModel, DataStateViewModel, GenericErrorViewModel> by stateViewModelPropertyLazy

    /**
     * Copies the parent mapping and adds this property, and the key must match the property's
     * name.
     */
    override val propertyMapping by lazy {
        super.propertyMapping.toMutableMap().apply {
            this["stateViewModel"] = stateViewModelPropertyLazy
        }
    }

    fun bind(stateViewModel: Flow<VMDStateViewModel<DataStateViewModel, DataStateViewModel, GenericErrorViewModel>>) {
        updateProperty(this::stateViewModel, stateViewModel)
    }

    /**
     * Does the same thing as bind, since both call updateProperty on the same property.
     */
    fun bindStateViewModel(flow: Flow<VMDStateViewModel<DataStateViewModel, DataStateViewModel, GenericErrorViewModel>>) {
        updateProperty(this::stateViewModel, flow)
    }

    fun flowForStateViewModel(): Flow<VMDStateViewModel<DataStateViewModel, DataStateViewModel, GenericErrorViewModel>> = flowForProperty(this::stateViewModel)
}
