/*
 * Abstract base for a tracker table view model that exposes two observable properties: a state
 * view model typed by DataStateViewModel and GenericErrorViewModel, and a refreshing flag. Each
 * property is backed by a flow property built lazily from its constructor initial value and the
 * given coroutine scope. Both are registered by name in propertyMapping on top of the parent's
 * entries. Values arrive either by direct assignment or by binding a flow, and each can be read
 * back as a flow.
 */
package com.evtara.media.sdk.viewmodel.tracker

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Instrumented
abstract class BaseTrackerTableViewModelImpl(
    stateViewModelInitialValue: VMDStateViewModel<TrackerTableViewModel.DataStateViewModel, TrackerTableViewModel.DataStateViewModel, GenericErrorViewModel> ,
    isRefreshingInitialValue: Boolean,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope) , TrackerTableViewModel {
    /**
     * The flow property is built on first access rather than during construction, because emit
     * receives this.
     */
    private val stateViewModelFlowProperty by lazy { emitStateViewModel(stateViewModelInitialValue, coroutineScope) }
    private val isRefreshingFlowProperty by lazy { emitIsRefreshing(isRefreshingInitialValue, coroutineScope) }
    /**
     * Reads and writes go through the delegated flow property, so an assignment updates what
     * flowForStateViewModel emits.
     */
    override var stateViewModel: VMDStateViewModel<TrackerTableViewModel.DataStateViewModel, TrackerTableViewModel.DataStateViewModel, GenericErrorViewModel>  by stateViewModelFlowProperty
    override var isRefreshing: Boolean  by isRefreshingFlowProperty
    /**
     * The keys must match the property names exactly, since they are the names under which the
     * parent finds these flow properties. The map is built once, on first use, and keeps the
     * parent's entries alongside the two added here.
     */
    private val propertyMappingLazy: Lazy<Map<String, VMDFlowProperty<*>>> = lazy { super.propertyMapping.plus(Pair("stateViewModel", stateViewModelFlowProperty)).plus(Pair("isRefreshing", isRefreshingFlowProperty)) }
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by propertyMappingLazy

    private fun emitIsRefreshing(value: Boolean, coroutineScope: CoroutineScope): VMDFlowProperty<Boolean> = emit(
        value,
        this,
        coroutineScope
    )

    private fun emitStateViewModel(model: VMDStateViewModel<TrackerTableViewModel.DataStateViewModel, TrackerTableViewModel.DataStateViewModel, GenericErrorViewModel> , coroutineScope: CoroutineScope): VMDFlowProperty<VMDStateViewModel<TrackerTableViewModel.DataStateViewModel, TrackerTableViewModel.DataStateViewModel, GenericErrorViewModel> > = emit(
        model,
        this,
        coroutineScope
    )

    /**
     * Binds both properties in one call: state first, then the refreshing flag. It behaves the
     * same as calling bindStateViewModel and then bindIsRefreshing.
     */
    fun bind(stateViewModel: Flow<VMDStateViewModel<TrackerTableViewModel.DataStateViewModel, TrackerTableViewModel.DataStateViewModel, GenericErrorViewModel> >, isRefreshing: Flow<Boolean>) {
        updateProperty(this::stateViewModel, stateViewModel)
        updateProperty(this::isRefreshing, isRefreshing)
    }

    fun bindIsRefreshing(flow: Flow<Boolean>) {
        updateProperty(this::isRefreshing, flow)
    }

    fun bindStateViewModel(flow: Flow<VMDStateViewModel<TrackerTableViewModel.DataStateViewModel, TrackerTableViewModel.DataStateViewModel, GenericErrorViewModel> >) {
        updateProperty(this::stateViewModel, flow)
    }

    /**
     * Returns the flow for isRefreshing from flowForProperty, so observers see the values set by
     * assignment or by a bound flow.
     */
    fun flowForIsRefreshing(): Flow<Boolean> {
        return flowForProperty(this::isRefreshing)
    }

    fun flowForStateViewModel(): Flow<VMDStateViewModel<TrackerTableViewModel.DataStateViewModel, TrackerTableViewModel.DataStateViewModel, GenericErrorViewModel> > {
        return flowForProperty(this::stateViewModel)
    }
}
