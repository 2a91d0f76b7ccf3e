/*
 * Names the racing and golf values a scoreboard data column may show, with NONE for no value.
 */
package com.evtara.media.sdk.viewmodel.scoreboard.listitems

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class DataColumnType {
    RACING_LAPS,
    RACING_TIME,
    RACING_POINTS,
    GOLF_THRU,
    GOLF_TEE_TIME,
    GOLF_TOTAL,
    NONE
}
