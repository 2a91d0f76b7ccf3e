/*
 * Lists the column kinds; ICON_TEXT is its only value.
 */
package com.evtara.media.sdk.viewmodel.statistics.table.items

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal enum class ColumnType {
    ICON_TEXT
}
