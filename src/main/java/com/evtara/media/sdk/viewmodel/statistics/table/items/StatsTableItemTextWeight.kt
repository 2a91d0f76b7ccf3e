/*
 * Two text weights for a table item, BOLD and REGULAR.
 */
package com.evtara.media.sdk.viewmodel.statistics.table.items

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class StatsTableItemTextWeight {
    BOLD,
    REGULAR
}
