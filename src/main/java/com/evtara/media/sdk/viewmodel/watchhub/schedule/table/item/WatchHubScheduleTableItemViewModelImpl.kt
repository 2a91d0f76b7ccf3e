/*
 * Abstract base for table item view models that reads the identifier and loading flag from the
 * item's view data once, at construction. Subclasses such as the header pass the same view data up
 * and add their own components.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule.table.item

import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleContentTableWithItemsViewData
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
abstract class WatchHubScheduleTableItemViewModelImpl(
    viewData: WatchHubScheduleContentTableWithItemsViewData.TableItem,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), WatchHubScheduleTableItemViewModel {
    override val identifier: String = viewData.identifier
    override val isLoading: Boolean = viewData.isLoading
}
