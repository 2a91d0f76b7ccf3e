/*
 * Builds injury sections for a team's section list. It is registered under a name so it can be
 * picked out among SectionsUseCase implementations. The injuries response from
 * TeamRepositoryMapper is converted inside its DataState, with one section per injury date. Each
 * section gets a header and injury items from TeamInjuriesViewModelFactory.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.response.NextGenTeamInjuriesResponse
import com.evtara.media.sdk.repository.mapper.sports.TeamRepositoryMapper
import com.evtara.media.sdk.usecase.SectionsUseCase
import com.evtara.media.sdk.viewmodel.SectionViewModel
import com.evtara.media.sdk.viewmodel.injuries.TeamInjuriesViewModelFactory
import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsListener
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Named("teamInjuriesUseCase")
@Single
@Instrumented
class TeamInjuriesUseCaseImpl(
    private val teamRepositoryMapper: TeamRepositoryMapper,
    private val teamInjuriesViewModelFactory: TeamInjuriesViewModelFactory
): SectionsUseCase {

    /**
     * url, sportType and competitorId only go to the repository mapper. leagueDatacrunchId is used
     * both for the fetch and when building the item view models. mapData converts the response
     * held in the DataState into the section list.
     */
    override fun getSectionViewModels(
        useNextGenSportsApi: Boolean,
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        competitorId: Int,
        teamDetailsListener: TeamDetailsListener
    ): Publisher<DataState<List<SectionViewModel>, Throwable>> = teamRepositoryMapper.getInjuries(
        useNextGenSportsApi, url, sportType, leagueDatacrunchId, competitorId
    ).mapData { response -> response.toSectionViewModels(leagueDatacrunchId, teamDetailsListener) }

    /**
     * groupBy keeps the order in which each date first appears, so sections follow the response
     * order rather than sorted dates. For example, injuries dated A, B, A give section A with two
     * items, then section B. Injuries with a null date form one group that is dropped.
     */
    private fun NextGenTeamInjuriesResponse.toSectionViewModels(leagueDatacrunchId: String, teamDetailsListener: TeamDetailsListener) =
        playerInjuries.groupBy { it.date }
            .mapNotNull { (day: String?, injuries: List<NextGenTeamInjuriesResponse.Injury>) ->
                day?.let { rawDay ->
                    toSectionViewModel(
                        rawDay,
                        injuries,
                        leagueDatacrunchId,
                        teamDetailsListener
                    )
                }
            }

    /**
     * The raw date string goes to the header factory unchanged, and all injuries for that date
     * become that section's items.
     */
    private fun toSectionViewModel(
        rawDay: String,
        injuries: List<NextGenTeamInjuriesResponse.Injury>,
        leagueDatacrunchId: String,
        teamDetailsListener: TeamDetailsListener
    ) = teamInjuriesViewModelFactory.createSectionViewModel(
        header = teamInjuriesViewModelFactory.createSectionHeaderViewModel(rawDay),
        items = teamInjuriesViewModelFactory.createInjuryItemViewModels(
            injuries,
            leagueDatacrunchId,
            teamDetailsListener
        )
    )
}
