/*
 * Horizontal alignment choices for a table item, with CENTER as DEFAULT.
 */
package com.evtara.media.sdk.viewmodel.statistics.table.items

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class StatsTableItemAlignment {
    LEFT,
    CENTER,
    RIGHT;

    companion object {
        val DEFAULT = CENTER
    }
}
