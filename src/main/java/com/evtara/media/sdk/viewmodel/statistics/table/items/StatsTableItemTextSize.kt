/*
 * Two text sizes for a table item, SMALL and DEFAULT.
 */
package com.evtara.media.sdk.viewmodel.statistics.table.items

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class StatsTableItemTextSize {
    SMALL,
    DEFAULT
}
