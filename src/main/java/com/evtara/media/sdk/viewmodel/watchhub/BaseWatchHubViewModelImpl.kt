/*
 * Holds the watch hub's two observable properties, a state view model and a refreshing flag, and
 * lets callers feed them from flows or read them back as flows. Each property is stored in a
 * lazily created flow property delegate that starts at a constructor value. The same delegates are
 * registered in propertyMapping under the property names, so a lookup by name reaches the storage
 * the Kotlin properties use.
 */
package com.evtara.media.sdk.viewmodel.watchhub

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Instrumented
abstract class BaseWatchHubViewModelImpl(
    stateViewModelInitialValue: VMDStateViewModel<WatchHubViewModel.DataStateViewModel, WatchHubViewModel.DataStateViewModel, GenericErrorViewModel>,
    isRefreshingInitialValue: Boolean,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), WatchHubViewModel {

    /**
     * Created on first access of stateViewModel or propertyMapping, whichever comes first, and
     * shared by both after that.
     */
    private val stateViewModelDelegate by lazy { emit(stateViewModelInitialValue, this, coroutineScope) }

    private val isRefreshingDelegate by lazy { emit(isRefreshingInitialValue, this, coroutineScope) }

    override var stateViewModel: VMDStateViewModel<WatchHubViewModel.DataStateViewModel, WatchHubViewModel.DataStateViewModel, GenericErrorViewModel> by stateViewModelDelegate

    override var isRefreshing: Boolean by isRefreshingDelegate

    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        // Copies the parent mapping and adds both delegates keyed by property name, for example
        // "isRefreshing", so a name lookup returns the same delegate the property uses.
        super.propertyMapping.toMutableMap().apply {
            put(BaseWatchHubViewModelImpl::stateViewModel.name, stateViewModelDelegate)
            put(BaseWatchHubViewModelImpl::isRefreshing.name, isRefreshingDelegate)
        }
    }

    /**
     * Binds stateViewModel first and then isRefreshing, which is the same as calling
     * bindStateViewModel and then bindIsRefreshing.
     */
    fun bind(stateViewModel: Flow<VMDStateViewModel<WatchHubViewModel.DataStateViewModel, WatchHubViewModel.DataStateViewModel, GenericErrorViewModel>>, isRefreshing: Flow<Boolean>) {
        updateProperty(this::stateViewModel, stateViewModel)
        updateProperty(this::isRefreshing, isRefreshing)
    }

    fun bindIsRefreshing(flow: Flow<Boolean>) {
        updateProperty(this::isRefreshing, flow)
    }

    fun bindStateViewModel(flow: Flow<VMDStateViewModel<WatchHubViewModel.DataStateViewModel, WatchHubViewModel.DataStateViewModel, GenericErrorViewModel>>) {
        updateProperty(this::stateViewModel, flow)
    }

    /**
     * Reads the property back as a flow through flowForProperty, the counterpart of the bind
     * methods.
     */
    fun flowForIsRefreshing(): Flow<Boolean> = flowForProperty(this::isRefreshing)

    fun flowForStateViewModel(): Flow<VMDStateViewModel<WatchHubViewModel.DataStateViewModel, WatchHubViewModel.DataStateViewModel, GenericErrorViewModel>> = flowForProperty(this::stateViewModel)
}
