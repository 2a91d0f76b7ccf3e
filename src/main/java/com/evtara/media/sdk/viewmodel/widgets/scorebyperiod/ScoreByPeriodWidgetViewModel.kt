package com.evtara.media.sdk.viewmodel.widgets.scorebyperiod

import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetTabsViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * The score by period widget row: the stat picked among the sport's tabs, the table of the
 * periods' scores and the footer.
 */
interface ScoreByPeriodWidgetViewModel : WidgetViewModel {
    val statSelector: WidgetTabsViewModel
    val statsTable: StatsTableViewModel
    val footer: LabelViewModel

    /** The same widget as one content state, for the compose view. */
    val content: StateFlow<ScoreByPeriodContent>
}
