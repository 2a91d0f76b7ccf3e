/*
 * Creates a new bar view model, runs the caller's block on it to set its fields, then returns that
 * instance.
 */
package com.evtara.media.sdk.viewmodel.widgets.comparativestats

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
fun statBar(closure: MutableComparativeStatBarViewModel.() -> Unit): MutableComparativeStatBarViewModel {
    val viewModel = MutableComparativeStatBarViewModel()
    closure(viewModel)
    return viewModel
}
