package com.evtara.media.sdk.viewmodel.widgets.schedule

import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModel
import com.dralanor.trikot.viewmodels.ListViewModel

/**
 * The schedule widget: the games around the current one, each a main game or another game row.
 */
interface ScheduleWidgetViewModel : WidgetViewModel {
    val items: ListViewModel<ScheduleGameViewModel>
}
