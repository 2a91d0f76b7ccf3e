/*
 * Holds the account linking state view model as a declarative view-model property that starts from
 * a given value and can then be fed from a flow. The property is added under the key
 * stateViewModel to the parent's propertyMapping entries.
 */
package com.evtara.media.sdk.viewmodel.account.linking

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

abstract class BaseAccountLinkingViewModelImpl(
    stateViewModelInitialValue: AccountLinkingViewModel.StateViewModel,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), AccountLinkingViewModel {
    /**
     * Lazy, so the property is created on first use, whether that comes through stateViewModel or
     * through propertyMapping.
     */
    private val stateViewModelProperty: VMDFlowProperty<AccountLinkingViewModel.StateViewModel> by lazy {
        emit(stateViewModelInitialValue, this, coroutineScope)
    }

    override var stateViewModel: AccountLinkingViewModel.StateViewModel by stateViewModelProperty

    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        val baseMapping = super.propertyMapping.toMutableMap()
        baseMapping["stateViewModel"] = stateViewModelProperty
        baseMapping
    }

    /**
     * Makes the same updateProperty call as bindStateViewModel, which is the one
     * AccountLinkingViewModelImpl uses.
     */
    fun bind(stateViewModel: Flow<AccountLinkingViewModel.StateViewModel>) {
        updateProperty(this::stateViewModel, stateViewModel)
    }

    fun bindStateViewModel(flow: Flow<AccountLinkingViewModel.StateViewModel>) {
        updateProperty(this::stateViewModel, flow)
    }

    fun flowForStateViewModel(): Flow<AccountLinkingViewModel.StateViewModel> {
        return flowForProperty(this::stateViewModel)
    }
}
