package com.evtara.media.sdk.viewmodel.widgets.previousmatchups.content

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Instrumented
abstract class BasePreviousMatchupsWidgetContentViewModelImpl(
    stateViewModel: VMDStateViewModel<
        PreviousMatchupsWidgetContentViewModel.SuccessStateViewModel,
        PreviousMatchupsWidgetContentViewModel.SuccessStateViewModel,
        GenericErrorViewModel
    >,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope),
    PreviousMatchupsWidgetContentViewModel {

    /**
     * This is lazy so the delegate below and propertyMapping share one VMDFlowProperty, whichever
     * of them is read first.
     */
    private val lazyStateProperty by lazy {
        emit(stateViewModel, this, coroutineScope)
    }

    // Use VMD delegation driven by VMDFlowProperty
    override var stateViewModel by lazyStateProperty

    /**
     * The key must equal the property name "stateViewModel", or lookups by name will not find the
     * flow property.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().apply {
            put("stateViewModel", lazyStateProperty)
        }
    }

    /**
     * This makes stateViewModel follow the given flow. bindStateViewModel does the same.
     */
    fun bind(
        stateViewModel: Flow<VMDStateViewModel<
            PreviousMatchupsWidgetContentViewModel.SuccessStateViewModel,
            PreviousMatchupsWidgetContentViewModel.SuccessStateViewModel,
            GenericErrorViewModel>>
    ) {
        updateProperty(this::stateViewModel, stateViewModel)
    }

    fun bindStateViewModel(
        flow: Flow<VMDStateViewModel<
            PreviousMatchupsWidgetContentViewModel.SuccessStateViewModel,
            PreviousMatchupsWidgetContentViewModel.SuccessStateViewModel,
            GenericErrorViewModel>>
    ) {
        updateProperty(this::stateViewModel, flow)
    }

    /**
     * This exposes the stateViewModel property as a flow of its values.
     */
    fun flowForStateViewModel(): Flow<VMDStateViewModel<
        PreviousMatchupsWidgetContentViewModel.SuccessStateViewModel,
        PreviousMatchupsWidgetContentViewModel.SuccessStateViewModel,
        GenericErrorViewModel>> =
        flowForProperty(this::stateViewModel)
}
