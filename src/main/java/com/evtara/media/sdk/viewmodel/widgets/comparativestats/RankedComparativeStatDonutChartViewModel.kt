/*
 * Declares a ranked donut chart list item made of the chart itself, a main and a secondary label
 * for the donut, a stat name label and a ranking label.
 */
package com.evtara.media.sdk.viewmodel.widgets.comparativestats

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface RankedComparativeStatDonutChartViewModel : ListItemViewModel {
    val statDonutChart: ComparativeStatDonutChartViewModel

    val mainDonutLabel: LabelViewModel
    val secondaryDonutLabel: LabelViewModel

    val statNameLabel: LabelViewModel
    val rankingLabel: LabelViewModel
}
