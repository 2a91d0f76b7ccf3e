/*
 * Carries the donut slices and the optional lap text used to build a race leader chart view model.
 */
package com.evtara.media.sdk.viewmodel.widgets.raceleaders

import com.evtara.media.sdk.viewmodel.components.DonutSlice
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class RaceLeaderChartData(val leaderSlices: List<DonutSlice>,
                               val laps: String?)
