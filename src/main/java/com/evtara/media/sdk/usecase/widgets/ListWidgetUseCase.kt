package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.configuration.navigation.page.widget.StatsTableWidget
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.dralanor.trikot.viewmodels.ListItemViewModel

/**
 * The rows of a list widget (ListWidgetViewModelImpl): built from the widget's response, then any
 * items the widget adds after them (none unless a widget says otherwise).
 */
abstract class ListWidgetUseCase<Response> {
    abstract fun createDataItems(
        data: Response?,
        leagueDatacrunchId: String,
        widget: StatsTableWidget,
        listener: WidgetsListener,
        eventId: String,
        logoType: LogoType
    ): List<ListItemViewModel>

    open fun createExtraEndItems(widget: StatsTableWidget, listener: WidgetsListener): List<ListItemViewModel> = emptyList()
}
