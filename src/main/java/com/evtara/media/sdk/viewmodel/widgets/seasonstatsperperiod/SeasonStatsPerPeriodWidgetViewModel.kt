package com.evtara.media.sdk.viewmodel.widgets.seasonstatsperperiod

import com.evtara.media.sdk.viewmodel.components.SportsPickerViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetTabsViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModel

/**
 * The season stats per period widget: its tabs and period picker, the two teams compared, and the
 * reference row.
 */
interface SeasonStatsPerPeriodWidgetViewModel : WidgetViewModel {
    val tabs: WidgetTabsViewModel
    val picker: SportsPickerViewModel
    val topTeam: SeasonStatsPerPeriodTeamViewModel
    val bottomTeam: SeasonStatsPerPeriodTeamViewModel
    val referenceTeam: SeasonStatsPerPeriodTeamViewModel
}
