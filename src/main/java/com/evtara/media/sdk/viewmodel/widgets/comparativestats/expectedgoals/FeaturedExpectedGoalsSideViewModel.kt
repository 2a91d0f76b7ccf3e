/*
 * Declares the read-only view model for one team's side of a featured expected-goals comparison: a
 * team logo, three title/value label pairs (total, open play, set play) and a donut chart.
 */
package com.evtara.media.sdk.viewmodel.widgets.comparativestats.expectedgoals

import com.evtara.media.sdk.viewmodel.components.DoubleTextViewModel
import com.evtara.media.sdk.viewmodel.widgets.comparativestats.ComparativeStatDonutChartViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface FeaturedExpectedGoalsSideViewModel : ViewModel {
    val teamLogo: ImageViewModel
    val totalLabels: DoubleTextViewModel
    val openPlayLabels: DoubleTextViewModel
    val setPlayLabels: DoubleTextViewModel
    val donutChart: ComparativeStatDonutChartViewModel
}
