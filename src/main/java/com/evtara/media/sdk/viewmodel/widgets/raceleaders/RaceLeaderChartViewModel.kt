/*
 * Exposes a race leader chart to the view: a racing flag image, the donut slices, and two labels,
 * one for the lap count and one for a total caption.
 */
package com.evtara.media.sdk.viewmodel.widgets.raceleaders

import com.evtara.media.sdk.viewmodel.components.DonutSlice
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface RaceLeaderChartViewModel: ViewModel {
    val racingFlag: ImageViewModel
    val leaderSlices: List<DonutSlice>
    val laps: LabelViewModel
    val total: LabelViewModel
}
