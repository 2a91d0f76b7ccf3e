/*
 * Sticky modes: left or right column, with or without row, row only, or NONE.
 */
package com.evtara.media.sdk.viewmodel.statistics.table.items

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class StatsTableItemStickyType {
    COLUMN_ROW_LEFT,
    COLUMN_ROW_RIGHT,
    COLUMN_LEFT,
    COLUMN_RIGHT,
    ROW,
    NONE
}
