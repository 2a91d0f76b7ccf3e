/*
 * Describes what a statistics table list item exposes: title and footer labels, table data with
 * StatsTableItemViewData cells, whether a separator is visible, and a view model for the empty
 * state.
 */
package com.evtara.media.sdk.viewmodel.statistics.table

import com.evtara.media.sdk.viewmodel.components.EmptyViewModel
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewData
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface StatsTableViewModel : ListItemViewModel {
    val title: LabelViewModel
    val footerLabel: LabelViewModel
    val data: StatsTableViewData<StatsTableItemViewData>
    val separatorVisible: Boolean
    val emptyViewModel: EmptyViewModel
}
