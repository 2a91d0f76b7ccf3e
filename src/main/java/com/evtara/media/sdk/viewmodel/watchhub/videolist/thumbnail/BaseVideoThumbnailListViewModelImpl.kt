package com.evtara.media.sdk.viewmodel.watchhub.videolist.thumbnail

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
abstract class BaseVideoThumbnailListViewModelImpl(
    stateViewModelInitialValue: VMDStateViewModel<
        VideoThumbnailListViewModel.DataStateViewModel,
        VideoThumbnailListViewModel.DataStateViewModel,
        GenericErrorViewModel
        >,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), VideoThumbnailListViewModel {

    private val stateViewModelProperty by lazy {
        emit(
            stateViewModelInitialValue,
            this,
            coroutineScope
        )
    }

    override var stateViewModel: VMDStateViewModel<
        VideoThumbnailListViewModel.DataStateViewModel,
        VideoThumbnailListViewModel.DataStateViewModel,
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
                VideoThumbnailListViewModel.DataStateViewModel,
                VideoThumbnailListViewModel.DataStateViewModel,
                GenericErrorViewModel
                >
            >
    ) {
        updateProperty(this::stateViewModel, flow)
    }
}
