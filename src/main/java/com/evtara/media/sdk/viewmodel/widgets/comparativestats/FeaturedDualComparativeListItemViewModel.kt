package com.evtara.media.sdk.viewmodel.widgets.comparativestats

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel

/**
 * A featured comparative stat shown as two donuts, one a team, under the stat's title and the team logos.
 */
interface FeaturedDualComparativeListItemViewModel : ComparativeStatListItemViewModel {
    val title: LabelViewModel
    val leftTeamLogo: ImageViewModel
    val rightTeamLogo: ImageViewModel
    val leftDonutChart: ComparativeStatDonutChartViewModel
    val rightDonutChart: ComparativeStatDonutChartViewModel
    val leftPercentageLabel: LabelViewModel
    val rightPercentageLabel: LabelViewModel
    val leftValueLabel: LabelViewModel
    val rightValueLabel: LabelViewModel
}
