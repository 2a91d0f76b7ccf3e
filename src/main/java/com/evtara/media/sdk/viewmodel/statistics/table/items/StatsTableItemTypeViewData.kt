/*
 * Content kinds a rendered cell can show: text, icon, or both.
 */
package com.evtara.media.sdk.viewmodel.statistics.table.items

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class StatsTableItemTypeViewData {
    TEXT,
    ICON,
    ICON_TEXT
}
