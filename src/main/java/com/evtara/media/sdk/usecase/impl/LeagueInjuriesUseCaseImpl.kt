/*
 * Turns one league injuries feed into two lists: injury sections grouped by date, and entries for
 * a team picker. Both public methods make the same getInjuries call on the mapper. They use
 * mapData to change only the data inside each DataState, so other states pass through to
 * subscribers as they are. Building sections filters teams by the chosen Filter and flattens each
 * team's player injuries into CompetitorInjury pairs. It then groups those pairs by raw date and
 * hands each group to the view model factory. The picker list starts with a translated "all teams"
 * entry.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.repository.mapper.sports.LeagueRepositoryMapper
import com.evtara.media.sdk.usecase.LeagueInjuriesUseCase
import com.evtara.media.sdk.viewmodel.SectionViewModel
import com.evtara.media.sdk.viewmodel.injuries.InjuriesResponse
import com.evtara.media.sdk.viewmodel.injuries.LeagueInjuriesViewModelFactory
import com.evtara.media.sdk.viewmodel.injuries.TeamPickerEntryData
import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsListener
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.kword.I18N
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
class LeagueInjuriesUseCaseImpl(
    private val leagueRepositoryMapper: LeagueRepositoryMapper,
    private val leagueInjuriesViewModelFactory: LeagueInjuriesViewModelFactory,
    private val i18N: I18N,
    private val brand: Brand
) : LeagueInjuriesUseCase {

    override fun getListSectionViewModels(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        competitorFilter: LeagueInjuriesUseCase.Filter,
        teamDetailsListener: TeamDetailsListener
    ): Publisher<DataState<List<SectionViewModel>, Throwable>> =
        leagueRepositoryMapper.getInjuries(url, sportType, leagueDatacrunchId).mapData { injuries ->
            buildSectionViewModels(competitorFilter, injuries, teamDetailsListener)
        }

    override fun getTeamPickerEntries(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String
    ): Publisher<DataState<List<TeamPickerEntryData>, Throwable>> =
        leagueRepositoryMapper.getInjuries(url, sportType, leagueDatacrunchId).mapData { injuries ->
            buildTeamPickerEntries(injuries)
        }

    /**
     * Groups are ordered by comparing the date strings, newest key first, so the order is only as
     * chronological as the string format allows.
     */
    private fun buildSectionViewModels(
        filter: LeagueInjuriesUseCase.Filter,
        injuriesResponses: List<InjuriesResponse>,
        teamDetailsListener: TeamDetailsListener
    ): List<SectionViewModel> =
        injuriesResponses
            .filter { injuries ->
                when (filter) {
                    is LeagueInjuriesUseCase.Filter.All -> true
                    is LeagueInjuriesUseCase.Filter.Competitor -> injuries.competitor.competitorId == filter.competitorId
                }
            }
            .flatMap { injuries -> injuries.playerInjuries.map { CompetitorInjury(injuries.competitor, it) } }
            .groupBy { it.injury.date }
            .entries
            .sortedByDescending { it.key }
            .map { buildSectionViewModel(it.key, it.value, teamDetailsListener) }

    /**
     * One section per date: the header is built from the raw date string, and all teams' injuries
     * for that day go into one item list.
     */
    private fun buildSectionViewModel(
        rawDay: String,
        competitorInjuries: List<CompetitorInjury>,
        teamDetailsListener: TeamDetailsListener
    ): SectionViewModel =
        leagueInjuriesViewModelFactory.createSectionViewModel(
            leagueInjuriesViewModelFactory.createSectionHeaderViewModel(rawDay),
            leagueInjuriesViewModelFactory.createInjuryItemViewModels(competitorInjuries, teamDetailsListener)
        )

    private fun buildTeamPickerEntries(
        injuriesResponses: List<InjuriesResponse>
    ): List<TeamPickerEntryData> {
        // With no teams the picker gets no entries at all, not a lone "all teams" entry.
        if(injuriesResponses.isEmpty()) {
            return emptyList()
        }
        // Only the team entries are sorted before the concatenation, so the "all teams" entry
        // always stays first, whatever its translated name.
        return listOf(createAllTeamsPickerEntry()) +
                injuriesResponses.map {
                    TeamPickerEntryData(
                        it.competitor.competitorId,
                        it.competitor.localizedPickerOptionName.get(brand)
                    )
                }.sortedBy {
                    it.displayName
                }
    }

    private fun createAllTeamsPickerEntry() = TeamPickerEntryData(
        ALL_TEAMS_COMPETITOR_ID,
        i18N.get(KWordTranslation.LEAGUE_INJURIES_ALL_TEAMS)
    )

    /**
     * Pairs each injury with its team so the team survives flattening and regrouping by date.
     */
    data class CompetitorInjury(
        val competitor: Competitor,
        val injury: InjuriesResponse.Injury
    )

    companion object {
        // Picker entry id meaning "no team filter"
        const val ALL_TEAMS_COMPETITOR_ID = -999
    }
}
