/*
 * Builds a header row from header view data. The base class takes the identifier and loading flag,
 * and this class wraps the title string in a text component created with the same coroutine scope.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule.table.item.header

import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleContentTableWithItemsViewData
import com.evtara.media.sdk.viewmodel.watchhub.schedule.table.item.WatchHubScheduleTableItemViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
class WatchHubScheduleTableHeaderViewModelImpl(
    coroutineScope: CoroutineScope,
    viewData: WatchHubScheduleContentTableWithItemsViewData.TableHeaderItem,
) : WatchHubScheduleTableItemViewModelImpl(
    viewData = viewData,
    coroutineScope = coroutineScope
),
    WatchHubScheduleTableHeaderViewModel {

    /**
     * Declared as the implementation type, narrowing the interface's VMDTextViewModel, so code
     * holding this class gets the impl directly.
     */
    override val title: VMDTextViewModelImpl = VMDComponents.Text.withContent(
        viewData.title,
        coroutineScope
    )
}
