/*
 * Holds parsed statistics values split by type into integer, float and date maps, each empty by
 * default.
 */
package com.evtara.media.sdk.viewmodel.statistics

import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTime

@Instrumented
data class ParsedStatsEntity(
    val integers: Map<String, Int> = mapOf(),
    val floats: Map<String, Float> = mapOf(),
    val dates: Map<String, DateTime> = mapOf()
)
