/*
 * Holds the bet slip page's state view model, which is one of content, pending or error, as a
 * flow-backed observable property. The property is created lazily from the constructor's initial
 * value. It is added under the key "stateViewModel" to the parent's property mapping, so the
 * declarative framework can find it by name. Subclasses supply the rest of BetSlipPageViewModel.
 * Callers can drive the state from a Flow through bind or bindStateViewModel, and can read it back
 * as a flow through flowForStateViewModel.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPageContentViewModel
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPagePendingContentViewModel
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

abstract class BaseBetSlipPageViewModelImpl(
    stateViewModelInitialValue: VMDStateViewModel<BetSlipPageContentViewModel, BetSlipPagePendingContentViewModel, GenericErrorViewModel>,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), BetSlipPageViewModel {

    /**
     * emit only runs when the property is first read, either through stateViewModel or through
     * propertyMapping.
     */
    private val stateViewModelPropertyLazy = kotlin.lazy {
        emit(stateViewModelInitialValue, this, coroutineScope)
    }

    private val stateViewModelProperty: VMDFlowProperty<VMDStateViewModel<BetSlipPageContentViewModel, BetSlipPagePendingContentViewModel, GenericErrorViewModel>> get() = stateViewModelPropertyLazy.value

    override var stateViewModel: VMDStateViewModel<BetSlipPageContentViewModel, BetSlipPagePendingContentViewModel, GenericErrorViewModel> by stateViewModelProperty

    // Parent mapping extended with the state view model property
    private val propertyMappingLazy = kotlin.lazy {
        // The parent map is copied, so its entries are kept and the state property is added on top
        // of them. The key matches the delegated property's name.
        super.propertyMapping.toMutableMap().apply {
            put("stateViewModel", stateViewModelProperty)
        }
    }

    override val propertyMapping: Map<String, VMDFlowProperty<*>> get() = propertyMappingLazy.value

    /**
     * bind and bindStateViewModel do the same thing: each binds the state to the given flow.
     */
    fun bind(stateViewModel: Flow<VMDStateViewModel<BetSlipPageContentViewModel, BetSlipPagePendingContentViewModel, GenericErrorViewModel>>) = updateProperty(this::stateViewModel, stateViewModel)
    fun bindStateViewModel(flow: Flow<VMDStateViewModel<BetSlipPageContentViewModel, BetSlipPagePendingContentViewModel, GenericErrorViewModel>>) = updateProperty(this::stateViewModel, flow)
    fun flowForStateViewModel() = flowForProperty(this::stateViewModel)
}
