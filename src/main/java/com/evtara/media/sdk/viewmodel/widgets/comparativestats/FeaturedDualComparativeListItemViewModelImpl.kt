/*
 * A header row with one donut per team, each drawn in that team's color and filled to that team's
 * own ratio. Percentage and raw value labels sit under each donut. Every value is derived once
 * from the stats data and the featured item when the row is built. haveTheSameContent compares
 * both inputs by equality so that list diffing can keep an existing row.
 */
package com.evtara.media.sdk.viewmodel.widgets.comparativestats

import com.evtara.media.sdk.extensions.formatRatioAsPercentage
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.widgets.ComparativeStatsData
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class FeaturedDualComparativeListItemViewModelImpl(
    private val comparativeStatsData: ComparativeStatsData,
    private val comparativeStatsItemData: ComparativeStatsData.ComparativeStatsItemData
) : MutableListItemViewModel(), FeaturedDualComparativeListItemViewModel {

    /**
     * The item's string form is the row id, so two items that print the same are treated as the
     * same row.
     */
    override var comparableId = comparativeStatsItemData.toString()

    override val title: LabelViewModel = MutableRawValueLabelViewModel(comparativeStatsItemData.title)

    /**
     * When the team info is missing, a null URL is passed, and the image relies on the team
     * placeholder.
     */
    override val leftTeamLogo =
        MutableRawValueImageViewModel(comparativeStatsData.firstTeamInfo?.logoUrl, rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER)

    override val rightTeamLogo =
        MutableRawValueImageViewModel(comparativeStatsData.secondTeamInfo?.logoUrl, rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER)

    /**
     * Only the first color and the ratio are set, which matches the null second color the compose
     * DualDonut uses.
     */
    override val leftDonutChart =
        statDonutChart {
            firstColor = comparativeStatsData.firstTeamInfo.resolveColor()
            ratio = comparativeStatsItemData.firstTeamRatio
        }
    override val rightDonutChart: ComparativeStatDonutChartViewModel =
        statDonutChart {
            firstColor = comparativeStatsData.secondTeamInfo.resolveColor()
            ratio = comparativeStatsItemData.secondTeamRatio
        }

    override val leftPercentageLabel: LabelViewModel = MutableRawValueLabelViewModel(comparativeStatsItemData.firstTeamRatio.formatRatioAsPercentage())
    override val rightPercentageLabel: LabelViewModel = MutableRawValueLabelViewModel(comparativeStatsItemData.secondTeamRatio.formatRatioAsPercentage())

    override val leftValueLabel: LabelViewModel = MutableRawValueLabelViewModel(comparativeStatsItemData.firstTeamLabel)
    override val rightValueLabel: LabelViewModel = MutableRawValueLabelViewModel(comparativeStatsItemData.secondTeamLabel)

    /**
     * Content matches only when both the whole stats data and the featured item are equal, so a
     * change elsewhere in the data also counts as different.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        return if (this === other) {
            true
        } else if (other !is FeaturedDualComparativeListItemViewModelImpl) {
            false
        } else {
            comparativeStatsData == other.comparativeStatsData &&
                    comparativeStatsItemData == other.comparativeStatsItemData
        }
    }
}
