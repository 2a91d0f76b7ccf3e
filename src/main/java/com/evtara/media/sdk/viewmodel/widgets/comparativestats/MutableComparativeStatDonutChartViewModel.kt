/*
 * Holds the mutable colors and ratios for a comparative donut chart. Only secondColor is nullable,
 * and it starts as null; firstColor starts as Color.none and each ratio starts at 1f.
 */
package com.evtara.media.sdk.viewmodel.widgets.comparativestats

import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class MutableComparativeStatDonutChartViewModel : MutableViewModel(), ComparativeStatDonutChartViewModel {
    override var secondColor: Color? = null
    override var firstColor: Color = Color.none
    override var ratio: Float = 1f
    override var firstRatio: Float = 1f
    override var secondRatio: Float = 1f
}
