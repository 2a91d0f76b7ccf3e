/*
 * Declares loading league injuries from a url, a sport and a league id. The result can be list
 * section view models narrowed by a Filter, or team picker entries. Both are wrapped in DataState,
 * with Throwable as the error type.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.viewmodel.SectionViewModel
import com.evtara.media.sdk.viewmodel.injuries.TeamPickerEntryData
import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsListener
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface LeagueInjuriesUseCase {

    fun getListSectionViewModels(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        competitorFilter: Filter,
        teamDetailsListener: TeamDetailsListener
    ): Publisher<DataState<List<SectionViewModel>, Throwable>>

    fun getTeamPickerEntries(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String
    ): Publisher<DataState<List<TeamPickerEntryData>, Throwable>>

    /**
     * All keeps every competitor, and Competitor narrows the list to one competitorId.
     */
    sealed interface Filter {
        data object All : Filter
        data class Competitor(val competitorId: Int) : Filter
    }
}
