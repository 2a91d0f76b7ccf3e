/*
 * Declares the two builders the injuries screen adds to the section factory contract: injury rows
 * from use case data and date headers from raw date strings.
 */
package com.evtara.media.sdk.viewmodel.injuries

import com.evtara.media.sdk.usecase.impl.LeagueInjuriesUseCaseImpl
import com.evtara.media.sdk.viewmodel.components.LabelListItemViewModel
import com.evtara.media.sdk.viewmodel.teamdetails.SectionsViewModelFactory
import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsListener
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface LeagueInjuriesViewModelFactory : SectionsViewModelFactory {
    /**
     * The listener is handed to each row so that player taps reach the caller.
     */
    fun createInjuryItemViewModels(
        competitorInjuries: List<LeagueInjuriesUseCaseImpl.CompetitorInjury>,
        teamDetailsListener: TeamDetailsListener,
    ): List<InjuryItemViewModel>
    /**
     * Takes the date exactly as it came from the data, not yet parsed.
     */
    fun createSectionHeaderViewModel(rawDate: String): LabelListItemViewModel
}
