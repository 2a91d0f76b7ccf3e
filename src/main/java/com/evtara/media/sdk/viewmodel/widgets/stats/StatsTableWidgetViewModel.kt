package com.evtara.media.sdk.viewmodel.widgets.stats

import com.evtara.media.sdk.viewmodel.components.TabListViewModel
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel

/**
 * A stats table widget (standings, player career and game log, racing results, previous winners):
 * its table, the section selector above it and the call to action below it. The raw flags tell
 * whether the selector and the button are hidden for this widget's configuration.
 */
interface StatsTableWidgetViewModel : WidgetViewModel {
    val statsTableViewModel: StatsTableViewModel
    val callToActionButton: ButtonViewModel
    val rawCallToActionButtonHidden: Boolean
    val rawSectionSelectorHidden: Boolean
    val sectionSelector: TabListViewModel
}
