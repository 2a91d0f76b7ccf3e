/*
 * Declares what a schedule table view can read: a refreshable view model whose state view model
 * moves between data states and a generic error. A data state has one of two shapes. One is an
 * empty view with an icon and a message. The other is a list of row view models with an optional
 * identifier to auto-scroll to.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule.table

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.common.VMDRefreshableViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.table.item.WatchHubScheduleTableItemViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface WatchHubScheduleTableViewModel : VMDRefreshableViewModel {
    val stateViewModel: VMDStateViewModel<DataStateViewModel, DataStateViewModel, GenericErrorViewModel>

    /**
     * This marker type has no members, so views tell the empty and content cases apart by checking
     * for EmptyViewModel or ContentViewModel.
     */
    @Instrumented
    interface DataStateViewModel : VMDViewModel

    @Instrumented
    interface EmptyViewModel : DataStateViewModel {
        val image: VMDImageViewModel
        val emptyMessage: VMDTextViewModel
    }

    @Instrumented
    interface ContentViewModel : DataStateViewModel {
        val content: VMDListViewModel<WatchHubScheduleTableItemViewModel>
        val autoScrollItemIdentifier: String?
    }

    override val isRefreshing: Boolean
}
