/*
 * Builds team and league search results and suggestions as view data, wrapped in DataState, from
 * the lists the repository streams. Both public entry points go through toSearchViewData. It maps
 * each emitted list through toItemViewData and drops any entity that maps to null: leagues or
 * teams the configuration marks as not navigable, teams with no main league, and NoTeamEntity.
 * Collectors first receive a pending state. A failure while producing or mapping a list becomes an
 * error state.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.extensions.getDataStateValue
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.analytics.AnalyticsInfo
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.repository.TeamAndLeagueRepository
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.search.TeamAndLeagueSearchUseCase
import com.evtara.media.sdk.usecase.search.TeamOrLeagueItemViewData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import org.koin.core.annotation.Single

@Single
@Instrumented
class TeamAndLeagueSearchUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val teamAndLeagueRepository: TeamAndLeagueRepository
) : TeamAndLeagueSearchUseCase {

    /**
     * Returns null for a league the configuration marks as not navigable. The identifier carries
     * the league's own datacrunchId. The analytics tag comes from the configured league found by
     * the no-argument identifier, or is an empty string when that league or its tag is absent.
     */
    private fun toLeagueItem(league: TeamEntity.League): TeamOrLeagueItemViewData? {
        return league.takeIf { configurationUseCase.isLeagueNavigable(it) }?.let {
            TeamOrLeagueItemViewData(
                title = it.shortName,
                sportIdentifier = it.toIdentifier(it.datacrunchId),
                analyticsInfo = AnalyticsInfo(
                    tag = configurationUseCase.getLeague(it.toIdentifier())?.analyticsInfo?.tag
                        ?: ""
                )
            )
        }
    }

    /**
     * A null team, a null configuration, a non-navigable team or a team with no main league all
     * yield null, so that team is dropped from the results. The identifier is built with the main
     * league's datacrunchId, and the league's short name goes in the last argument.
     */
    private fun toTeamItem(
        team: TeamEntity.Team?,
        configuration: Configuration?
    ): TeamOrLeagueItemViewData? {

        // When getTeam finds no configured team, orEmpty turns the tag into an empty string rather
        // than the team id.
        return team?.takeIf { configurationUseCase.isTeamNavigable(it) }?.let { navigableTeam ->
            configuration?.getMainLeagueForTeamId(navigableTeam.id)?.let { league ->
                TeamOrLeagueItemViewData(
                    navigableTeam.fullName,
                    navigableTeam.toIdentifier(league.datacrunchId),
                    AnalyticsInfo(
                        // Falls back to the team id when the analytics tag is missing or empty
                        tag = configurationUseCase.getTeam(
                            navigableTeam.toIdentifier()
                        )?.let { configTeam ->
                            configTeam.analyticsInfo?.tag?.takeIf { it.isNotEmpty() }
                                ?: configTeam.id
                        }.orEmpty()
                    ),
                    league.shortName
                )
            }
        }

    }

    private fun toItemViewData(item: TeamEntity): TeamOrLeagueItemViewData? {
        return when (item) {
            is TeamEntity.Team -> {
                // The configuration is read again for every team entity, so each emitted list uses
                // whatever configuration is current at that moment.
                val configuration = configurationUseCase.currentConfiguration
                toTeamItem(
                    item, configuration
                )
            }
            is TeamEntity.League -> toLeagueItem(item)
            is TeamEntity.NoTeamEntity -> null
        }
    }

    /**
     * The pending state is emitted every time the flow is collected, before the upstream list
     * starts. Because catch sits upstream of onStart, it handles failures from the repository flow
     * and from the mapping, but not failures raised while emitting pending.
     */
    private fun toSearchViewData(flow: Flow<List<TeamEntity>>): Flow<DataState<List<TeamOrLeagueItemViewData>, Throwable>> {
        return flow.map { teams ->
            teams.mapNotNull { team ->
                toItemViewData(team)
            }
                .getDataStateValue()
        }.catch {
            // After this error state the flow completes, so no further lists arrive until the flow
            // is collected again.
            emit(DataState.error(it))
        }.onStart { emit(DataState.pending()) }
    }

    override fun getSuggestions(): Flow<DataState<List<TeamOrLeagueItemViewData>, Throwable>> {
        return toSearchViewData(teamAndLeagueRepository.getSuggestedLeaguesAndTeams())
    }

    /**
     * The query reaches the repository unchanged, with no trimming or empty-string check here.
     */
    override fun search(query: String): Flow<DataState<List<TeamOrLeagueItemViewData>, Throwable>> {
        return toSearchViewData(teamAndLeagueRepository.getTeamsAndLeagues(query))
    }
}
