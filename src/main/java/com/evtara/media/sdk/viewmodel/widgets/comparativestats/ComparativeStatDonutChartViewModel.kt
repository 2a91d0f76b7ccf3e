/*
 * Declares the read-only state of a two-segment donut chart, where only the second color may be
 * null; BaseFeaturedComparativeListItemViewModel fills all five values.
 */
package com.evtara.media.sdk.viewmodel.widgets.comparativestats

import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ComparativeStatDonutChartViewModel : ViewModel {
    val firstColor: Color
    val firstRatio: Float
    val secondColor: Color?
    val secondRatio: Float
    val ratio: Float
}
