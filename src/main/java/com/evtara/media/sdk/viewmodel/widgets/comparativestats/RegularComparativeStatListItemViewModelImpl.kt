/*
 * Turns one stat entry into a row with a title, a label per team and a comparison bar. The bar
 * takes its colors from the two teams' info in the parent data and its ratios from the entry.
 * Content counts as the same only when both the parent data and the entry are equal.
 */
package com.evtara.media.sdk.viewmodel.widgets.comparativestats

import com.evtara.media.sdk.usecase.widgets.ComparativeStatsData
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class RegularComparativeStatListItemViewModelImpl(
    private val comparativeStatsData: ComparativeStatsData,
    private val comparativeStatsItemData: ComparativeStatsData.ComparativeStatsItemData
) :
    MutableListItemViewModel(),
    RegularComparativeStatListItemViewModel {

    /**
     * The id is the entry's string form, not the parent's, so rows within one widget differ by
     * their entries.
     */
    override var comparableId: String = comparativeStatsItemData.toString()

    override val title = MutableRawValueLabelViewModel(comparativeStatsItemData.title)
    override val leftLabel = MutableRawValueLabelViewModel(comparativeStatsItemData.firstTeamLabel)
    override val rightLabel = MutableRawValueLabelViewModel(comparativeStatsItemData.secondTeamLabel)
    /**
     * The builder overwrites the Color.none and 1f defaults of the bar.
     */
    override val statBar = statBar {
        leftColor = comparativeStatsData.firstTeamInfo.resolveColor()
        rightColor = comparativeStatsData.secondTeamInfo.resolveColor()
        ratio = comparativeStatsItemData.ratio
        leftRatio = comparativeStatsItemData.firstTeamRatio
        rightRatio = comparativeStatsItemData.secondTeamRatio
    }

    /**
     * The parent data is compared as well as the entry, because the same entry under different
     * team info yields different bar colors.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is RegularComparativeStatListItemViewModelImpl) return false

        if (comparativeStatsData != other.comparativeStatsData) return false
        if (comparativeStatsItemData != other.comparativeStatsItemData) return false

        return true
    }
}
