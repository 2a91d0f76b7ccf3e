/*
 * Holds one observable state property for the advanced betting content view model and lets
 * subclasses drive it from a flow. The property is created once and read and written through
 * stateViewModel. It is also registered in propertyMapping under its name. updateProperty feeds it
 * when a subclass binds a flow, and flowForStateViewModel reads the same property back as a flow.
 */
package com.evtara.media.sdk.viewmodel.widgets.advancedbetting.content

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Suppress("StringLiteralDuplication")
internal abstract class BaseAdvancedBettingWidgetContentViewModelImpl(
    stateViewModelInitialValue: VMDStateViewModel<
        AdvancedBettingWidgetContentViewModel.SuccessStateViewModel,
        AdvancedBettingWidgetContentViewModel.SuccessStateViewModel,
        GenericErrorViewModel
        >,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope),
    AdvancedBettingWidgetContentViewModel {

    /**
     * Created on first access from the constructor's initial value, this view model as owner, and
     * the scope. The delegate, the name mapping and the flow accessor all use this one instance,
     * so they share one value.
     */
    private val stateViewModelProperty by lazy {
        emit(
            stateViewModelInitialValue,
            this,
            coroutineScope
        )
    }

    override var stateViewModel: VMDStateViewModel<
        AdvancedBettingWidgetContentViewModel.SuccessStateViewModel,
        AdvancedBettingWidgetContentViewModel.SuccessStateViewModel,
        GenericErrorViewModel
        > by stateViewModelProperty

    /**
     * Extends the inherited mapping instead of replacing it, so properties registered by
     * VMDViewModelImpl stay alongside the "stateViewModel" entry.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().apply {
            put("stateViewModel", stateViewModelProperty)
        }
    }

    /**
     * Same effect as bindStateViewModel: the given flow's emissions become stateViewModel's
     * values.
     */
    fun bind(
        stateViewModel: Flow<
            VMDStateViewModel<
                AdvancedBettingWidgetContentViewModel.SuccessStateViewModel,
                AdvancedBettingWidgetContentViewModel.SuccessStateViewModel,
                GenericErrorViewModel
                >
            >
    ) {
        updateProperty(this::stateViewModel, stateViewModel)
    }

    fun bindStateViewModel(
        flow: Flow<
            VMDStateViewModel<
                AdvancedBettingWidgetContentViewModel.SuccessStateViewModel,
                AdvancedBettingWidgetContentViewModel.SuccessStateViewModel,
                GenericErrorViewModel
                >
            >
    ) {
        updateProperty(this::stateViewModel, flow)
    }

    /**
     * Reads the same property that bind and bindStateViewModel feed, so it reflects both direct
     * assignments and bound emissions.
     */
    fun flowForStateViewModel(): Flow<
        VMDStateViewModel<
            AdvancedBettingWidgetContentViewModel.SuccessStateViewModel,
            AdvancedBettingWidgetContentViewModel.SuccessStateViewModel,
            GenericErrorViewModel
            >
        > = flowForProperty(this::stateViewModel)
}
