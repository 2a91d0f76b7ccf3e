/*
 * Keeps the manage-subscriptions screen's one observable property, stateViewModel, in a single
 * lazily created flow property. The delegated getter and setter, the "stateViewModel" map entry,
 * the bind methods and flowForStateViewModel all work on that same instance, so they read and
 * write one value. The class is abstract, so subclasses supply the remaining interface members
 * such as topAppBarContent.
 */
package com.evtara.media.sdk.viewmodel.iap.manage

import com.evtara.media.sdk.declarativeviewmodel.common.BaseDeclarativeViewModel
import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Instrumented
abstract class BaseManageSubscriptionsViewModelImpl(
    stateViewModelInitialValue: VMDStateViewModel<ManageSubscriptionsViewModel.DataStateViewModel, ManageSubscriptionsViewModel.DataStateViewModel, GenericErrorViewModel>,
    coroutineScope: CoroutineScope
): VMDViewModelImpl(coroutineScope), ManageSubscriptionsViewModel {
    // Declared before the delegated property so the delegate exists when it is read
    private val stateViewModelDelegate by lazy { emitStateViewModelProperty(stateViewModelInitialValue, coroutineScope) }
    /**
     * This delegates to the same VMDFlowProperty as the map entry, so an assignment here changes
     * what observers of the "stateViewModel" key receive.
     */
    override var stateViewModel: VMDStateViewModel<ManageSubscriptionsViewModel.DataStateViewModel, ManageSubscriptionsViewModel.DataStateViewModel, GenericErrorViewModel> by createStateViewModelProperty()
    override fun onReady() { super.onReady() }

    /**
     * This is lazy, so the map is built on first use. It copies the parent's entries and then
     * adds, or replaces, the entry under the key "stateViewModel".
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().apply {
            put("stateViewModel", createStateViewModelProperty())
        }
    }

    private fun emitStateViewModelProperty(initialValue: VMDStateViewModel<ManageSubscriptionsViewModel.DataStateViewModel, ManageSubscriptionsViewModel.DataStateViewModel, GenericErrorViewModel>, coroutineScope: CoroutineScope) = emit(initialValue, this, coroutineScope)
    /**
     * Returns the one lazy delegate instead of building a new property, so every caller shares a
     * single instance.
     */
    private fun createStateViewModelProperty(): VMDFlowProperty<VMDStateViewModel<ManageSubscriptionsViewModel.DataStateViewModel, ManageSubscriptionsViewModel.DataStateViewModel, GenericErrorViewModel>> = stateViewModelDelegate
    /**
     * Drives the property from the given flow; bindStateViewModel below does exactly the same
     * through an identical updateProperty call.
     */
    fun bind(stateViewModelFlow: Flow<VMDStateViewModel<ManageSubscriptionsViewModel.DataStateViewModel, ManageSubscriptionsViewModel.DataStateViewModel, GenericErrorViewModel>>) = this.updateProperty(::stateViewModel, stateViewModelFlow)
    fun bindStateViewModel(stateViewModelFlow: Flow<VMDStateViewModel<ManageSubscriptionsViewModel.DataStateViewModel, ManageSubscriptionsViewModel.DataStateViewModel, GenericErrorViewModel>>) = this.updateProperty(::stateViewModel, stateViewModelFlow)
    fun flowForStateViewModel(): Flow<VMDStateViewModel<ManageSubscriptionsViewModel.DataStateViewModel, ManageSubscriptionsViewModel.DataStateViewModel, GenericErrorViewModel>> = this.flowForProperty(::stateViewModel)
}
