package com.evtara.media.sdk.viewmodel.widgets.racingstanding

import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel

/**
 * The racing standings widget row: the standings' table and the footer's button.
 */
interface RacingStandingsWidgetViewModel : WidgetViewModel {
    val footer: ButtonViewModel
    val statsTable: StatsTableViewModel
}
