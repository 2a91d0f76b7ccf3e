package com.evtara.media.sdk.viewmodel.widgets.matchups

import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModel
import com.dralanor.trikot.viewmodels.ListViewModel

/**
 * The match-up widget: the header (both logos and the current line) and one row a stat.
 */
interface MatchUpsViewModel : WidgetViewModel {
    val statsHeader: MatchUpsHeaderStatsViewModel
    val stats: ListViewModel<MatchUpsStatsViewModel>
}
