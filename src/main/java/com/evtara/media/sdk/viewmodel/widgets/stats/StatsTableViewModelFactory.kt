/*
 * Abstracts building a StatsTableViewModel from a use case, table params and a hidden flag, which
 * share one data type T.
 */
package com.evtara.media.sdk.viewmodel.widgets.stats

import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface StatsTableViewModelFactory {
    fun <T> createStatsTableViewModel(
        statsTableWidgetUseCase: StatsTableWidgetUseCase<T>,
        statsTableParams: StatsTableParams<T>,
        hidden: Boolean
    ): StatsTableViewModel
}
