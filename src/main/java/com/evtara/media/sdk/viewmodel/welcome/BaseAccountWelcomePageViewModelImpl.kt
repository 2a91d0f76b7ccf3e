/*
 * Abstract base that keeps the welcome page's state view model as an observable flow property,
 * seeded with the value passed in at construction. That property is added to the inherited
 * property mapping under the name stateViewModel, so it is published next to the base class's
 * properties. Subclasses call bind or bindStateViewModel, which do the same thing, to drive the
 * property from a flow. They call flowForStateViewModel to observe its changes.
 */
package com.evtara.media.sdk.viewmodel.welcome

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Instrumented
internal abstract class BaseAccountWelcomePageViewModelImpl(
    stateViewModelInitialValue: VMDStateViewModel<AccountWelcomePageViewModel.DataStateViewModel, AccountWelcomePageViewModel.DataStateViewModel, AccountWelcomePageViewModel.ErrorStateViewModel>,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(
    coroutineScope = coroutineScope
),
    AccountWelcomePageViewModel {

    /**
     * Emits the constructor's initial value until a flow is bound. The emit call ties the property
     * to this view model and its scope.
     */
    private val stateViewModelProperty by lazy {
        emit<VMDStateViewModel<AccountWelcomePageViewModel.DataStateViewModel, AccountWelcomePageViewModel.DataStateViewModel, AccountWelcomePageViewModel.ErrorStateViewModel>>(
            stateViewModelInitialValue,
            this,
            coroutineScope
        )
    }

    /**
     * Reads and writes go through stateViewModelProperty, so assigning a value publishes it to
     * observers.
     */
    override var stateViewModel by stateViewModelProperty

    override fun onReady() {
        // Picks the AccountWelcomePageViewModel implementation of onReady explicitly, rather than
        // the one from the VMDViewModelImpl side.
        super<AccountWelcomePageViewModel>.onReady()
    }

    /**
     * Built once, on first access. It copies the parent's entries and then adds stateViewModel,
     * which overrides any parent entry with the same name.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        mutableMapOf<String, VMDFlowProperty<*>>().apply {
            putAll(super.propertyMapping)
            put(this@BaseAccountWelcomePageViewModelImpl::stateViewModel.name, stateViewModelProperty)
        }
    }

    fun bind(stateViewModel: Flow<VMDStateViewModel<AccountWelcomePageViewModel.DataStateViewModel, AccountWelcomePageViewModel.DataStateViewModel, AccountWelcomePageViewModel.ErrorStateViewModel>>) {
        // Replaces the current value with whatever the flow emits, just as bindStateViewModel
        // does.
        updateProperty(this::stateViewModel, stateViewModel)
    }

    fun bindStateViewModel(flow: Flow<VMDStateViewModel<AccountWelcomePageViewModel.DataStateViewModel, AccountWelcomePageViewModel.DataStateViewModel, AccountWelcomePageViewModel.ErrorStateViewModel>>) {
        updateProperty(this::stateViewModel, flow)
    }

    /**
     * Returns the flow of the state view model property, starting from its current value.
     */
    fun flowForStateViewModel(): Flow<VMDStateViewModel<AccountWelcomePageViewModel.DataStateViewModel, AccountWelcomePageViewModel.DataStateViewModel, AccountWelcomePageViewModel.ErrorStateViewModel>> =
        flowForProperty(this::stateViewModel)
}
