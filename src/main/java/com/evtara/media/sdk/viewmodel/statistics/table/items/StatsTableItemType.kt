/*
 * Value kinds a table item can hold; TEXT is used as DEFAULT.
 */
package com.evtara.media.sdk.viewmodel.statistics.table.items

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class StatsTableItemType {
    TEXT,
    NUMBER,
    TIME,
    ICON,
    DATE;

    companion object {
        val DEFAULT = TEXT
    }
}
