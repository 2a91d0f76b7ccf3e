package com.evtara.media.sdk.viewmodel.watchhub.videolist.poster

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Holds the list's state view model as an observed property, starting from the given state and
 * following a bound flow.
 */
abstract class BaseVideoPosterListViewModelImpl(
    stateViewModelInitialValue: VMDStateViewModel<
        VideoPosterListViewModel.DataStateViewModel,
        VideoPosterListViewModel.DataStateViewModel,
        GenericErrorViewModel
        >,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), VideoPosterListViewModel {

    private val stateViewModelProperty by lazy {
        emit(
            stateViewModelInitialValue,
            this,
            coroutineScope
        )
    }

    override var stateViewModel: VMDStateViewModel<
        VideoPosterListViewModel.DataStateViewModel,
        VideoPosterListViewModel.DataStateViewModel,
        GenericErrorViewModel
        > by stateViewModelProperty

    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().apply {
            put("stateViewModel", stateViewModelProperty)
        }
    }

    fun bindStateViewModel(
        flow: Flow<
            VMDStateViewModel<
                VideoPosterListViewModel.DataStateViewModel,
                VideoPosterListViewModel.DataStateViewModel,
                GenericErrorViewModel
                >
            >
    ) {
        updateProperty(this::stateViewModel, flow)
    }
}
