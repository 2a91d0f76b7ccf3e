/*
 * Builds one leaders section row from a list of LeaderData: the first entry becomes the featured
 * leader, later entries that have a name become indexed sub-leaders, and a footer button opens the
 * full statistics table through the listener. Every child view model is built once, in the
 * constructor, from the list given at that point. haveTheSameContent compares these same inputs,
 * so a list can tell whether two rows show the same data.
 */
package com.evtara.media.sdk.viewmodel.leagues

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.widgets.LeaderData
import com.evtara.media.sdk.viewmodel.components.MutableRawValueButtonViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueListViewModel
import com.evtara.media.sdk.viewmodel.statistics.TableNavigationData
import com.evtara.media.sdk.viewmodel.widgets.leaders.LeaderViewModel
import com.evtara.media.sdk.viewmodel.widgets.leaders.LeadersViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.leaders.SubLeaderViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class LeagueLeadersSectionViewModelImpl(
    i18N: I18N,
    private val statHeaderName: String,
    private var leadersDataList: List<LeaderData>,
    private val leadersViewModelFactory: LeadersViewModelFactory,
    private val listener: LeadersListener,
    val tableNavigationData: TableNavigationData? = null,
) : MutableListItemViewModel(), LeagueLeadersSectionViewModel {

    override val header: LabelViewModel = MutableRawValueLabelViewModel(rawText = statHeaderName)
    /**
     * Takes the first entry, or passes null to the factory when the list is empty; both flags are
     * given as false.
     */
    override val leader: LeaderViewModel = leadersViewModelFactory.createLeaderViewModel(leadersDataList.firstOrNull(), false, false, listener)
    /**
     * Drops the first entry, which is already the leader, then any entry whose first and last
     * names are both empty; indexes are counted after filtering, so for [A, B, blank, C] the
     * sub-leaders are B at 0 and C at 1.
     */
    override val subLeaders: ListViewModel<SubLeaderViewModel> = MutableRawValueListViewModel(leadersDataList
        .drop(1)
        .filter { !it.firstName.isEmpty() || !it.lastName.isEmpty() }
        .mapIndexed { index, leadersData ->
            leadersViewModelFactory.createSubLeaderViewModel(leadersData, index, listener)
        })
    /**
     * The button is hidden when there is no navigation data or when its columnsTemplate is null or
     * empty. The action is ViewModelAction.none only when the data is null, so data with an empty
     * columnsTemplate still gets a working action on a hidden button.
     */
    override val footer: ButtonViewModel = MutableRawValueButtonViewModel(
        rawText = i18N[KWordTranslation.COMPLETE_LEADERS],
        rawImageResource = ZenvaZoImageResources.ARROW_RIGHT,
        rawHidden = tableNavigationData?.columnsTemplate.isNullOrEmpty(),
        rawAction = tableNavigationData?.let { tableNavigationData ->
            ViewModelAction { listener.navigateToStatisticsTable(tableNavigationData) }
        } ?: ViewModelAction.none
    ).apply {
        imageAlignment = Alignment.RIGHT.just()
    }

    /**
     * Rows match when the header name, leader list and table navigation data are all equal; an
     * instance of any other class never matches.
     */
    override fun haveTheSameContent(other: ListItemViewModel) = when {
        this === other -> true
        other !is LeagueLeadersSectionViewModelImpl -> false
        else -> statHeaderName == other.statHeaderName &&
            leadersDataList == other.leadersDataList &&
            tableNavigationData == other.tableNavigationData
    }
}
