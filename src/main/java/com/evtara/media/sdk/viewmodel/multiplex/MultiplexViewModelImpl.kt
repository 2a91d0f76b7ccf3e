package com.evtara.media.sdk.viewmodel.multiplex

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModelImpl
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.factories.VMDViewModelFactoryPreview
import com.evtara.media.sdk.viewmodel.common.GenericRetryableErrorViewModel
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexViewModel.DataStateViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class MultiplexViewModelImpl(
    viewModelFactory: VMDViewModelFactory,
    coroutineScope: CoroutineScope,
    selectedContentIds: Flow<List<Int>>
) : BaseMultiplexViewModelImpl(createPreviewStateViewModel(viewModelFactory, coroutineScope, selectedContentIds), coroutineScope)

/**
 * Uses a preview listener and an empty content list, so every selected id matches nothing and the
 * grid gets empty lists.
 */
private fun createPreviewStateViewModel(viewModelFactory: VMDViewModelFactory,
                                        coroutineScope: CoroutineScope,
                                        selectedContentIds: Flow<List<Int>>): VMDStateViewModel<DataStateViewModel, DataStateViewModel, GenericRetryableErrorViewModel> {
    val multiplexDataViewModel = viewModelFactory.createMultiplexDataViewModel(
        coroutineScope,
        VMDViewModelFactoryPreview.MultiplexViewModelListenerPreview(),
        listOf(),
        selectedContentIds)

    /**
     * Only the loaded view model is given here, with no loading or error view model.
     */
    return VMDStateViewModelImpl(
        coroutineScope = coroutineScope,
        loadedViewModel = multiplexDataViewModel)
}
