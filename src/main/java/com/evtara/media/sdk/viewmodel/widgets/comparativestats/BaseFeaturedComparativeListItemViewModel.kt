/*
 * Base for featured comparative stat rows: from team-level data and one stat item, it builds a
 * title, a value label and a logo for each team, and a donut chart colored from team info and
 * sized by the item's ratios. Subclasses inherit this state, and list diffing relies on
 * comparableId and haveTheSameContent.
 */
package com.evtara.media.sdk.viewmodel.widgets.comparativestats

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.widgets.ComparativeStatsData
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class BaseFeaturedComparativeListItemViewModel(
    protected val comparativeStatsData: ComparativeStatsData,
    protected val comparativeStatsItemData: ComparativeStatsData.ComparativeStatsItemData
) : MutableListItemViewModel(), FeaturedComparativeListItemViewModel {

    /**
     * Built from the item's toString, so rows for items with the same string form share an id.
     */
    override var comparableId: String = comparativeStatsItemData.toString()

    override val title: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = comparativeStatsItemData.title
    )

    /**
     * A null firstTeamInfo passes a null URL alongside the team placeholder, and rightTeamLogo
     * does the same for the second team.
     */
    override val leftTeamLogo = MutableRawValueImageViewModel(
        rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER,
        rawUrl = comparativeStatsData.firstTeamInfo?.logoUrl
    )

    override val rightTeamLogo = MutableRawValueImageViewModel(
        rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER,
        rawUrl = comparativeStatsData.secondTeamInfo?.logoUrl
    )

    override val leftFirstLabel: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = comparativeStatsItemData.firstTeamLabel,
    )

    override val rightFirstLabel: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = comparativeStatsItemData.secondTeamLabel,
    )

    /**
     * statDonutChart passes the chart as the receiver, so the outer this must be named to pass
     * this row rather than the chart.
     */
    override val donutChart = statDonutChart {
        configureDonutChart(this@BaseFeaturedComparativeListItemViewModel, this)
    }

    private fun configureDonutChart(
        model: BaseFeaturedComparativeListItemViewModel,
        chart: MutableComparativeStatDonutChartViewModel
    ) {
        // resolveColor accepts null team info and falls back to the default stat bar color.
        chart.firstColor = model.comparativeStatsData.firstTeamInfo.resolveColor()
        chart.secondColor = model.comparativeStatsData.secondTeamInfo.resolveColor()
        chart.ratio = comparativeStatsItemData.ratio
        chart.firstRatio = comparativeStatsItemData.firstTeamRatio
        chart.secondRatio = comparativeStatsItemData.secondTeamRatio
    }

    override fun haveTheSameContent(other: ListItemViewModel): Boolean =
        when {
            this === other -> true
            other !is BaseFeaturedComparativeListItemViewModel -> false
            // Rejects a different concrete subclass even when both hold equal data; only after
            // that are the two data objects compared with equals.
            javaClass != other.javaClass -> false
            comparativeStatsData != other.comparativeStatsData -> false
            comparativeStatsItemData != other.comparativeStatsItemData -> false
            else -> true
        }
}
