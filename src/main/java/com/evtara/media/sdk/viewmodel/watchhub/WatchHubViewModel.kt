/*
 * Describes the watch hub screen's view model as a refreshable view model that exposes a state
 * view model, whose two data slots hold the widget-list type and whose error slot holds a generic
 * error view model.
 */
package com.evtara.media.sdk.viewmodel.watchhub

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.common.VMDRefreshableViewModel
import com.evtara.media.sdk.viewmodel.watchhub.widgets.WatchHubWidgetViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface WatchHubViewModel : VMDRefreshableViewModel {
    @Instrumented
    interface DataStateViewModel : VMDViewModel {
        /**
         * Each entry is the view model of one hub widget.
         */
        val widgetList: VMDListViewModel<WatchHubWidgetViewModel>
    }

    val stateViewModel: VMDStateViewModel<DataStateViewModel, DataStateViewModel, GenericErrorViewModel>
    override val isRefreshing: Boolean
}
