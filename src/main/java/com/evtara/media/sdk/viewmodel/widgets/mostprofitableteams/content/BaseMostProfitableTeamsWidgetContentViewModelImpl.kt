/*
 * Holds one observable state property for the most-profitable-teams widget content. The property
 * starts from the state passed to the constructor and can later follow a Flow of states. The flow
 * property is created lazily from that initial value and is delegated to by stateViewModel. It is
 * also registered in propertyMapping under the key "stateViewModel". Either bind method pushes a
 * Flow into it through updateProperty, and flowForStateViewModel reads the property back as a
 * Flow.
 */
package com.evtara.media.sdk.viewmodel.widgets.mostprofitableteams.content

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

abstract class BaseMostProfitableTeamsWidgetContentViewModelImpl(
    stateViewModelInitialValue: VMDStateViewModel<MostProfitableTeamsWidgetContentViewModel.SuccessStateViewModel, MostProfitableTeamsWidgetContentViewModel.SuccessStateViewModel, GenericErrorViewModel>,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), MostProfitableTeamsWidgetContentViewModel {
    /**
     * Built lazily, so the flow property exists only once stateViewModel, propertyMapping or a
     * bind call first touches it, and then it is reused for all later accesses.
     */
    private val stateViewModelFlowProperty:
            VMDFlowProperty<VMDStateViewModel<MostProfitableTeamsWidgetContentViewModel.SuccessStateViewModel, MostProfitableTeamsWidgetContentViewModel.SuccessStateViewModel, GenericErrorViewModel>> by lazy {
        createStateFlowProperty(stateViewModelInitialValue, coroutineScope)
    }

    override var stateViewModel: VMDStateViewModel<MostProfitableTeamsWidgetContentViewModel.SuccessStateViewModel, MostProfitableTeamsWidgetContentViewModel.SuccessStateViewModel, GenericErrorViewModel>
            by stateViewModelFlowProperty

    /**
     * Copies the parent's mapping into a new mutable map and adds this property, so the parent's
     * own map is left as it was; lazy, so the merged map is built once.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().apply { put("stateViewModel", stateViewModelFlowProperty) }
    }

    private fun createStateFlowProperty(
        wrappedValue: VMDStateViewModel<MostProfitableTeamsWidgetContentViewModel.SuccessStateViewModel, MostProfitableTeamsWidgetContentViewModel.SuccessStateViewModel, GenericErrorViewModel>,
        coroutineScope: CoroutineScope
    ): VMDFlowProperty<VMDStateViewModel<MostProfitableTeamsWidgetContentViewModel.SuccessStateViewModel, MostProfitableTeamsWidgetContentViewModel.SuccessStateViewModel, GenericErrorViewModel>> {
        // Delegates to the library's emit, passing the initial value, this view model and the
        // scope the property runs in.
        return emit(wrappedValue, this, coroutineScope)
    }

    /**
     * Same effect as bindStateViewModel: both hand the flow to updateProperty for stateViewModel,
     * so values from the flow become the property's value.
     */
    fun bind(stateViewModel: Flow<VMDStateViewModel<MostProfitableTeamsWidgetContentViewModel.SuccessStateViewModel, MostProfitableTeamsWidgetContentViewModel.SuccessStateViewModel, GenericErrorViewModel>>) {
        updateProperty(this::stateViewModel, stateViewModel)
    }

    fun bindStateViewModel(
        flow: Flow<VMDStateViewModel<MostProfitableTeamsWidgetContentViewModel.SuccessStateViewModel, MostProfitableTeamsWidgetContentViewModel.SuccessStateViewModel, GenericErrorViewModel>>
    ) {
        updateProperty(this::stateViewModel, flow)
    }

    /**
     * Exposes the property's values as a Flow through the base class's flowForProperty.
     */
    fun flowForStateViewModel(): Flow<VMDStateViewModel<MostProfitableTeamsWidgetContentViewModel.SuccessStateViewModel, MostProfitableTeamsWidgetContentViewModel.SuccessStateViewModel, GenericErrorViewModel>> =
        flowForProperty(this::stateViewModel)

}
