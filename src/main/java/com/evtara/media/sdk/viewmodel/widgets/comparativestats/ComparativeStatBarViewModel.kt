/*
 * Declares the read-only state of a two-sided comparative stat bar: a color and ratio for each
 * side, plus an overall ratio.
 */
package com.evtara.media.sdk.viewmodel.widgets.comparativestats

import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ComparativeStatBarViewModel : ViewModel {
    val leftColor: Color
    val leftRatio: Float
    val rightColor: Color
    val rightRatio: Float
    val ratio: Float
}
