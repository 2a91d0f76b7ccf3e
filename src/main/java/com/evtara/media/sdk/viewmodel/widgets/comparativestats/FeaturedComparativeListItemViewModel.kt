package com.evtara.media.sdk.viewmodel.widgets.comparativestats

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel

/**
 * A featured comparative stat shown as one donut under the stat's title, each team's side with
 * its logo, value and second label (the stat's unit).
 */
interface FeaturedComparativeListItemViewModel : ComparativeStatListItemViewModel {
    val title: LabelViewModel
    val leftTeamLogo: ImageViewModel
    val rightTeamLogo: ImageViewModel
    val leftFirstLabel: LabelViewModel
    val rightFirstLabel: LabelViewModel
    val leftSecondLabel: LabelViewModel
    val rightSecondLabel: LabelViewModel
    val donutChart: ComparativeStatDonutChartViewModel
}
