/*
 * Creates a new donut chart view model, applies the caller's configuration block to it, and
 * returns that same instance.
 */
package com.evtara.media.sdk.viewmodel.widgets.comparativestats

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
fun statDonutChart(closure: MutableComparativeStatDonutChartViewModel.() -> Unit): MutableComparativeStatDonutChartViewModel {
    val viewModel = MutableComparativeStatDonutChartViewModel()
    closure(viewModel)
    return viewModel
}
