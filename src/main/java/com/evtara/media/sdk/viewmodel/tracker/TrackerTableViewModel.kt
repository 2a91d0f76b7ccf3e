/*
 * Defines the refreshable tracker table. Its stateViewModel holds either a data state or a
 * GenericErrorViewModel.
 */
package com.evtara.media.sdk.viewmodel.tracker

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.common.VMDRefreshableViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface TrackerTableViewModel : VMDRefreshableViewModel {
    /**
     * Both of the first two type arguments are DataStateViewModel, so either a ContentViewModel or
     * an EmptyViewModel can fill them.
     */
    val stateViewModel: VMDStateViewModel<DataStateViewModel, DataStateViewModel, GenericErrorViewModel>

    interface DataStateViewModel : VMDViewModel

    /**
     * Content is a list of sections, and every section in it holds rows of the same type T.
     */
    interface ContentViewModel<T : TrackerRowViewModel> : DataStateViewModel {
        val content: VMDListViewModel<TrackerTableSectionViewModel<T>>
    }

    interface EmptyViewModel : DataStateViewModel, TrackerTableEmptyViewModel

    override val isRefreshing: Boolean
}
