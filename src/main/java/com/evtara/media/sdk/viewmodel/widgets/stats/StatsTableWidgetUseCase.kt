/*
 * A per-data-type contract for stats table widgets: it turns StatsTableParams into table view data
 * and reports whether source data, possibly null, counts as empty.
 */
package com.evtara.media.sdk.viewmodel.widgets.stats

import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewData
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface StatsTableWidgetUseCase<T> {
    fun createStatsTableViewData(params: StatsTableParams<T>): StatsTableViewData<StatsTableItemViewData>
    fun isDataNullOrEmpty(data: T?): Boolean
}
