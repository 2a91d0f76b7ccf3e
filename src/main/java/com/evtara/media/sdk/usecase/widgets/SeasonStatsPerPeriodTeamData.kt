/*
 * Holds one team's side of a per-period season stat, with its position, an optional value and a
 * ratio.
 */
package com.evtara.media.sdk.usecase.widgets

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class SeasonStatsPerPeriodTeamData(val position: String, val value: String?, val ratio: Float)
