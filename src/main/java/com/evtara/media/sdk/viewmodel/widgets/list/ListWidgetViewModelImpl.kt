/*
 * Builds a stats-table list widget. Default constructor arguments ask ListWidgetUseCase for data
 * rows, built from the current data state value, and for extra trailing rows, then join the two
 * lists. Before the superclass is built, the data rows and data state decide whether there is
 * content to display. The list view model is hidden when it has no rows or when the inherited
 * shouldHideContent is true. Content equality compares data states, not rows.
 */
package com.evtara.media.sdk.viewmodel.widgets.list

import com.evtara.media.sdk.extensions.haveTheSameData
import com.evtara.media.sdk.model.configuration.navigation.page.widget.StatsTableWidget
import com.evtara.media.sdk.usecase.widgets.ListWidgetUseCase
import com.evtara.media.sdk.viewmodel.components.MutableRawValueListViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel

class ListWidgetViewModelImpl<Response>(
        override val type: WidgetViewModelType,
        params: WidgetParams<Response, StatsTableWidget>,
        listWidgetUseCase: ListWidgetUseCase<Response>,
        val leagueDatacrunchId: String,
        listener: WidgetsListener,
        eventId: String,
        dataItems: List<ListItemViewModel> = listWidgetUseCase.createDataItems(
                params.dataState.value,
                leagueDatacrunchId,
                params.widgetItem.widget,
                listener,
                eventId,
                params.logoType
        ),
        extraEndItems: List<ListItemViewModel> = listWidgetUseCase.createExtraEndItems(
                params.widgetItem.widget,
                listener
        ),
        allItems: List<ListItemViewModel> = dataItems + extraEndItems
) :
        WidgetViewModelImpl<Response, StatsTableWidget>(
                params,
                hasDisplayableContent(params.dataState, dataItems)
        ),
        ListWidgetViewModel {

    /**
     * rawHidden is fixed once at construction from allItems and the inherited shouldHideContent.
     */
    override val listItems: ListViewModel<ListItemViewModel> =
            MutableRawValueListViewModel(
                    rawElements = allItems,
                    rawHidden = allItems.isEmpty() || shouldHideContent
            )

    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        // Only an exact class match passes, so subclasses never match, and the generic Response
        // type is not checked.
        if (other::class != ListWidgetViewModelImpl::class) return false
        return (other as? ListWidgetViewModelImpl<*>)?.dataState?.let { it.haveTheSameData(dataState) } ?: false
    }

    companion object {
        /**
         * Extra end items do not count, so with no data rows the widget is displayable only when
         * noDataAvailable holds for the state.
         */
        private fun hasDisplayableContent(dataState: DataState<*, Throwable>, dataItems: List<ListItemViewModel>): Boolean {
            return (dataItems.isNotEmpty() || WidgetViewModelImpl.noDataAvailable(dataState))
        }
    }
}
