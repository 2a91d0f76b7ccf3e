package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.extensions.getDataStateValue
import com.evtara.media.sdk.model.configuration.analytics.AnalyticsInfo
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.repository.TeamAndLeagueRepository
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.search.TeamAndLeagueSearchUseCase
import com.evtara.media.sdk.usecase.search.TeamOrLeagueItemViewData
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import org.koin.core.annotation.Single

@Single
internal class TeamAndLeagueSearchUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val teamAndLeagueRepository: TeamAndLeagueRepository
) : TeamAndLeagueSearchUseCase {

    override fun getSuggestions(): Flow<DataState<List<TeamOrLeagueItemViewData>, Throwable>> {
        return teamAndLeagueRepository.getSuggestedLeaguesAndTeams().toSearchViewData()
    }

    override fun search(query: String): Flow<DataState<List<TeamOrLeagueItemViewData>, Throwable>> {
        return teamAndLeagueRepository.getTeamsAndLeagues(query).toSearchViewData()
    }

    // Maps entities to view data, reports failures as an error state and starts in a pending state
    private fun Flow<List<TeamEntity>>.toSearchViewData(): Flow<DataState<List<TeamOrLeagueItemViewData>, Throwable>> {
        return map {
            // Null results are dropped: non-navigable items, teams without a main league, and
            // NoTeamEntity. The list can be empty even when the repository returned items.
            it.mapNotNull {
                it.toViewData()
            }.getDataStateValue()
        }.catch {
            // Catches failures from the repository and from mapping; after the error the flow
            // completes.
            emit(DataState.Error(it))
        }.onStart {
            // Pending is emitted before the repository's first value, so every collection starts
            // pending.
            emit(DataState.Pending())
        }
    }

    private fun TeamEntity.toViewData(): TeamOrLeagueItemViewData? {
        return when (this) {
            is TeamEntity.Team -> {
                val configuration = configurationUseCase.currentConfiguration
                // A team is kept only if it is navigable and a main league resolves. With no
                // current configuration, every team is dropped.
                val team = takeIf { configurationUseCase.isTeamNavigable(it) }
                val mainLeague = configuration?.getMainLeagueForTeamId(id)
                if (team != null && mainLeague != null) {
                    // The analytics tag falls back to the team id when null or empty, and to ""
                    // when the team is not found.
                    TeamOrLeagueItemViewData(
                        name = team.fullName,
                        identifier = team.toIdentifier(mainLeague.datacrunchId),
                        analyticsInfo = AnalyticsInfo(configurationUseCase.getTeam(team.toIdentifier())?.let { teamEntity -> teamEntity.analyticsInfo?.tag.takeIf { !it.isNullOrEmpty() } ?: teamEntity.id } ?: ""),
                        leagueShortName = mainLeague.shortName
                    )
                } else {
                    null
                }
            }
            is TeamEntity.League -> this.takeIf { configurationUseCase.isLeagueNavigable(it) }?.let {
                TeamOrLeagueItemViewData(
                    name = it.shortName,
                    identifier = it.toIdentifier(it.datacrunchId),
                    analyticsInfo = AnalyticsInfo(configurationUseCase.getLeague(it.toIdentifier())?.analyticsInfo?.tag ?: "")
                )
            }
            is TeamEntity.NoTeamEntity -> null
        }
    }
}
