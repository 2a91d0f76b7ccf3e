/*
 * Builds a header row that shows only the two teams' logos from a ComparativeStatsData, with the
 * team placeholder resource supplied for each. Its id is the string form of the whole data object.
 * Two rows count as having the same content when their data objects are equal.
 */
package com.evtara.media.sdk.viewmodel.widgets.comparativestats

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.widgets.ComparativeStatsData
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class TeamHeaderComparativeStatListItemViewModelImpl(private val comparativeStatsData: ComparativeStatsData) :
    MutableListItemViewModel(),
    TeamHeaderComparativeStatListItemViewModel {

    override var comparableId: String = comparativeStatsData.toString()

    /**
     * The left logo comes from firstTeamInfo and the right from secondTeamInfo; the safe calls
     * pass a null URL when either is absent.
     */
    override val leftTeamLogo = MutableRawValueImageViewModel(comparativeStatsData.firstTeamInfo?.logoUrl, rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER)
    override val rightTeamLogo = MutableRawValueImageViewModel(comparativeStatsData.secondTeamInfo?.logoUrl, rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER)

    /**
     * The identity check short-circuits first, and instances of any other class never match.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is TeamHeaderComparativeStatListItemViewModelImpl) return false

        if (comparativeStatsData != other.comparativeStatsData) return false

        return true
    }
}
