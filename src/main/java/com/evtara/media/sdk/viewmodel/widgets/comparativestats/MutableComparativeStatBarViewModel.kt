/*
 * Holds the mutable colors and ratios of a two-sided comparative stat bar. All colors start as
 * Color.none and all ratios start at 1f until a builder such as statBar sets them.
 */
package com.evtara.media.sdk.viewmodel.widgets.comparativestats

import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class MutableComparativeStatBarViewModel : MutableViewModel(), ComparativeStatBarViewModel {
    override var leftColor: Color = Color.none
    override var rightColor: Color = Color.none
    override var leftRatio: Float = 1f
    override var rightRatio: Float = 1f
    override var ratio: Float = 1f
}
