package com.evtara.media.sdk.viewmodel.widgets.scoringsummary

import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel

/**
 * The scoring summary widget: its rows by period.
 */
interface ScoringSummaryWidgetViewModel : WidgetViewModel {
    val items: ListViewModel<ListItemViewModel>
}
