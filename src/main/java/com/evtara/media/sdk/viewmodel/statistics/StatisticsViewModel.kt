/*
 * Describes the statistics screen's view model, which can be refreshed and retried and exposes a
 * filter summary, the current stats section, a section tab selector and the filter bottom sheet.
 */
package com.evtara.media.sdk.viewmodel.statistics

import com.evtara.media.sdk.viewmodel.components.TabListViewModel
import com.evtara.media.sdk.viewmodel.refresh.RefreshableViewModel
import com.evtara.media.sdk.viewmodel.refresh.RetryableViewModel
import com.evtara.media.sdk.viewmodel.statistics.filter.StatisticsFilterBottomSheetViewModel
import com.evtara.media.sdk.viewmodel.statistics.filter.StatisticsFilterSummaryViewModel
import com.evtara.media.sdk.viewmodel.statistics.table.StatsSectionViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface StatisticsViewModel : ViewModel, RefreshableViewModel, RetryableViewModel, StatisticsViewModelListener {
    val filterSummary: StatisticsFilterSummaryViewModel
    val currentSection: StatsSectionViewModel
    val sectionSelector: TabListViewModel
    val filterBottomSheet: StatisticsFilterBottomSheetViewModel

    /**
     * Takes the selected tab index and a nullable column id; implementations decide what changes.
     */
    fun handleNewSelectedSection(index: Int, columnId: String?)
}
