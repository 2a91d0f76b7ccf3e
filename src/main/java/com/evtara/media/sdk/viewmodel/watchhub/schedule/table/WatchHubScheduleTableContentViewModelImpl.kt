/*
 * Builds the content of a schedule table from prepared view data: each view-data item becomes a
 * header or row view model from the factory, and these are gathered into a list view model. A tap
 * on a row calls the supplied callback with that row and analytics data made from its channel and
 * title. The auto-scroll identifier starts as null in the base class and is then bound to the view
 * data's value in init.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule.table

import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleContentTableWithItemsViewData
import com.evtara.media.sdk.viewmodel.watchhub.schedule.ScheduleItemAnalyticsData
import com.evtara.media.sdk.viewmodel.watchhub.schedule.table.item.WatchHubScheduleTableItemViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOf

internal class WatchHubScheduleTableContentViewModelImpl(
    coroutineScope: CoroutineScope,
    viewModelFactory: VMDViewModelFactory,
    viewData: WatchHubScheduleContentTableWithItemsViewData,
    onRowTapped: (WatchHubScheduleContentTableWithItemsViewData.TableRowItem, ScheduleItemAnalyticsData) -> Unit
) :
    BaseContentViewModelImpl(
        null,
        coroutineScope = coroutineScope
    ),
    WatchHubScheduleTableViewModel.ContentViewModel {

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Items keep their view-data order, since the mapped list is turned into an array and spread
     * as varargs. A null broadcastChannel is passed to the analytics data as an empty string.
     */
    override val content: VMDListViewModel<WatchHubScheduleTableItemViewModel> = VMDComponents.List.of(
        *viewData.items.map { item ->
            when (item) {
                is WatchHubScheduleContentTableWithItemsViewData.TableHeaderItem -> viewModelFactory.createWatchHubScheduleTableHeaderViewModel(coroutineScope, item)
                is WatchHubScheduleContentTableWithItemsViewData.TableRowItem -> viewModelFactory.createWatchHubScheduleTableRowViewModel(
                    coroutineScope,
                    item,
                    { onRowTapped(item, ScheduleItemAnalyticsData(item.broadcastChannel.orEmpty(), item.title)) },
                )
            }
        }.toTypedArray(),
        coroutineScope = coroutineScope,
    )

    init {
        bindAutoScrollItemIdentifier(
            flowOf(viewData.autoScrollItemIdentifier),
        )
    }
}
