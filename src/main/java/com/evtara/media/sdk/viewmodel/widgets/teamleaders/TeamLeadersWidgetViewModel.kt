package com.evtara.media.sdk.viewmodel.widgets.teamleaders

import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModel
import com.dralanor.trikot.viewmodels.ListViewModel

/**
 * The team leaders widget: one row a stat.
 */
interface TeamLeadersWidgetViewModel : WidgetViewModel {
    val stats: ListViewModel<TeamLeadersStatViewModel>
}
