package com.evtara.media.sdk.viewmodel.multiplex.drawer

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModelImpl
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.usecase.multiplex.MultiplexContentViewData
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Only viewModelSuccess is passed, and its trailing lambda is empty. Its contents are six loading
 * placeholders built from indices 0 to 5. selectedContentIds is forwarded unchanged to the data
 * view model.
 */
@Instrumented
internal fun createDrawerStateViewModel(
    viewModelFactory: VMDViewModelFactory,
    coroutineScope: CoroutineScope,
    selectedContentIds: Flow<Set<String>>
): VMDStateViewModel<
    MultiplexDrawerViewModel.DataStateViewModel,
    MultiplexDrawerViewModel.DataStateViewModel,
    MultiplexDrawerViewModel.ErrorStateViewModel> = VMDStateViewModelImpl<
    MultiplexDrawerViewModel.DataStateViewModel,
    MultiplexDrawerViewModel.DataStateViewModel,
    MultiplexDrawerViewModel.ErrorStateViewModel>(
    viewModelSuccess = viewModelFactory.createMultiplexDrawerDataViewModel(
        coroutineScope = coroutineScope,
        contents = List(6) { MultiplexContentViewData.loadingViewData(it) },
        selectedContentIds = selectedContentIds
    ) { },
    coroutineScope = coroutineScope
)
