/*
 * A featured header row like the unit variant, except that each side's second label is that team's
 * own ratio as a percentage.
 */
package com.evtara.media.sdk.viewmodel.widgets.comparativestats

import com.evtara.media.sdk.extensions.formatRatioAsPercentage
import com.evtara.media.sdk.usecase.widgets.ComparativeStatsData
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class FeaturedComparativeTeamRatioListItemViewModelImpl(
    comparativeStatsData: ComparativeStatsData,
    comparativeStatsItemData: ComparativeStatsData.ComparativeStatsItemData,
) : BaseFeaturedComparativeListItemViewModel(
    comparativeStatsData,
    comparativeStatsItemData
) {
    /**
     * Unlike the unit variant, no hidden flag is passed here, and each side formats its own ratio
     * once at construction.
     */
    override val leftSecondLabel: LabelViewModel =
        MutableRawValueLabelViewModel(comparativeStatsItemData.firstTeamRatio.formatRatioAsPercentage())

    override val rightSecondLabel: LabelViewModel =
        MutableRawValueLabelViewModel(comparativeStatsItemData.secondTeamRatio.formatRatioAsPercentage())
}
