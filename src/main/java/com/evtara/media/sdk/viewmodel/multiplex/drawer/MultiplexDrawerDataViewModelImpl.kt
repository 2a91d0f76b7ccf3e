/*
 * Builds the drawer's data state by turning each content entry into one item view model from the
 * factory and wrapping the items in a list component tied to the shared coroutine scope. Every
 * item derives its selection from the same selectedContentIds flow, so one emission updates all
 * items together.
 */
package com.evtara.media.sdk.viewmodel.multiplex.drawer

import com.evtara.media.player.model.AxisContentId
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.usecase.multiplex.MultiplexContentViewData
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class MultiplexDrawerDataViewModelImpl(
    viewModelFactory: VMDViewModelFactory,
    viewDataList: List<MultiplexContentViewData>,
    selectedContentIds: Flow<List<AxisContentId>?>,
    coroutineScope: CoroutineScope,
    onChannelClick: (MultiplexContentViewData) -> Unit
) : VMDViewModelImpl(coroutineScope), MultiplexDrawerViewModel.DataStateViewModel {

    override val channels: VMDListViewModel<MultiplexDrawerItemViewModel> = viewDataList.map { viewData ->
        viewModelFactory.createMultiplexDrawerItemViewModel(
            coroutineScope = coroutineScope,
            viewData = viewData,
            selected = selectedContentIds.map { it.orEmpty().contains(viewData.videoViewData.id) },
            actionBlock = { onChannelClick(viewData) }
        )
    }.toTypedArray().let {
        // Items keep the order of viewDataList, and an empty input list is passed on with no
        // items.
        VMDComponents.List.of(*it, coroutineScope = coroutineScope)
    }
}
