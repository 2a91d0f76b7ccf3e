/*
 * Builds a featured list item from one ComparativeStatsData: a logo and a name for each of two
 * teams, plus a nested list of stat rows. The first team goes on top and the second on the bottom.
 * Each stat row is a RegularComparativeStatListItemViewModelImpl that gets the whole data object
 * as well as its own entry.
 */
package com.evtara.media.sdk.viewmodel.widgets.comparativestats

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.widgets.ComparativeStatsData
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueListViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class FeaturedTripleVerticalComparativeListItemViewModelImpl(private val comparativeStatsData: ComparativeStatsData) :
    MutableListItemViewModel(),
    FeaturedTripleVerticalComparativeListItemViewModel {

    /**
     * Kotlin's toString on a nullable receiver gives the text "null", so every instance built from
     * an empty stats list gets the id "null".
     */
    override var comparableId: String = comparativeStatsData.stats.firstOrNull().toString()

    /**
     * The safe call passes a null URL when firstTeamInfo is absent, and the team placeholder
     * resource is supplied alongside it.
     */
    override val topTeamLogo = MutableRawValueImageViewModel(comparativeStatsData.firstTeamInfo?.logoUrl, rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER)
    override val bottomTeamLogo = MutableRawValueImageViewModel(comparativeStatsData.secondTeamInfo?.logoUrl, rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER)

    override val topTeamName = MutableRawValueLabelViewModel(comparativeStatsData.firstTeamInfo?.teamName)
    override val bottomTeamName = MutableRawValueLabelViewModel(comparativeStatsData.secondTeamInfo?.teamName)

    override val comparativeStats: ListViewModel<RegularComparativeStatListItemViewModel> = MutableRawValueListViewModel(
        rawElements = comparativeStatsData.stats.take(3).map {
            RegularComparativeStatListItemViewModelImpl(
                comparativeStatsData,
                it
            )
        }
    )

    /**
     * Stat rows are not compared here, because they are derived entirely from
     * comparativeStatsData.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is FeaturedTripleVerticalComparativeListItemViewModelImpl) return false

        if (comparativeStatsData != other.comparativeStatsData) return false

        return true
    }
}
