/*
 * Exposes two observable properties for the schedule table, the state view model and the
 * refreshing flag, each built lazily from its constructor value on first use. Both are added to
 * the parent's property map under their own names. Either can be driven by a Flow, through bind
 * for both at once or through bindStateViewModel and bindIsRefreshing one at a time.
 * flowForStateViewModel and flowForIsRefreshing give them back as flows.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule.table

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

abstract class BaseWatchHubScheduleTableViewModelImpl(
    stateViewModelInitialValue: VMDStateViewModel<WatchHubScheduleTableViewModel.DataStateViewModel, WatchHubScheduleTableViewModel.DataStateViewModel, GenericErrorViewModel>,
    isRefreshingInitialValue: Boolean,
    coroutineScope: CoroutineScope,
) : VMDViewModelImpl(coroutineScope), WatchHubScheduleTableViewModel {

    private val stateViewModelProperty: VMDFlowProperty<VMDStateViewModel<WatchHubScheduleTableViewModel.DataStateViewModel, WatchHubScheduleTableViewModel.DataStateViewModel, GenericErrorViewModel>> by lazy {
        emit(stateViewModelInitialValue, this, coroutineScope)
    }
    private val isRefreshingProperty: VMDFlowProperty<Boolean> by lazy {
        emit(isRefreshingInitialValue, this, coroutineScope)
    }

    override var stateViewModel by stateViewModelProperty
    override var isRefreshing by isRefreshingProperty

    /**
     * Starts from a copy of the parent's map, so any entries the parent registers are kept, and
     * adds both properties under keys that match their overridden property names.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super
            .propertyMapping
            .toMutableMap()
            .apply {
                put("stateViewModel", stateViewModelProperty)
                put("isRefreshing", isRefreshingProperty)
            }
    }

    /**
     * Hands each flow to updateProperty for its own property, state view model first, so it does
     * the same as calling bindStateViewModel and then bindIsRefreshing.
     */
    fun bind(
        stateViewModel: Flow<VMDStateViewModel<WatchHubScheduleTableViewModel.DataStateViewModel, WatchHubScheduleTableViewModel.DataStateViewModel, GenericErrorViewModel>>,
        isRefreshing: Flow<Boolean>,
    ) {
        updateProperty(this::stateViewModel, stateViewModel)
        updateProperty(this::isRefreshing, isRefreshing)
    }

    fun flowForStateViewModel() = flowForProperty(this::stateViewModel)
    fun flowForIsRefreshing() = flowForProperty(this::isRefreshing)

    fun bindStateViewModel(stateViewModel: Flow<VMDStateViewModel<WatchHubScheduleTableViewModel.DataStateViewModel, WatchHubScheduleTableViewModel.DataStateViewModel, GenericErrorViewModel>>) = updateProperty(this::stateViewModel, stateViewModel)
    fun bindIsRefreshing(isRefreshing: Flow<Boolean>) = updateProperty(this::isRefreshing, isRefreshing)
}
