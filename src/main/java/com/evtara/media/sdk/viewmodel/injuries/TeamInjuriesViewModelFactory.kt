/*
 * Declares what a team injuries section list needs beyond SectionsViewModelFactory: a header built
 * from a raw date string, and item view models built from a list of injuries.
 */
package com.evtara.media.sdk.viewmodel.injuries

import com.evtara.media.sdk.model.nextgensports.response.NextGenTeamInjuriesResponse
import com.evtara.media.sdk.viewmodel.components.LabelListItemViewModel
import com.evtara.media.sdk.viewmodel.teamdetails.SectionsViewModelFactory
import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsListener
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface TeamInjuriesViewModelFactory : SectionsViewModelFactory {
    /**
     * The date is passed unparsed; turning it into header text is left to the implementation.
     */
    fun createSectionHeaderViewModel(rawDate: String): LabelListItemViewModel

    fun createInjuryItemViewModels(
        injuries: List<NextGenTeamInjuriesResponse.Injury>,
        leagueDatacrunchId: String,
        teamDetailsListener: TeamDetailsListener
    ): List<InjuryItemViewModel>
}
