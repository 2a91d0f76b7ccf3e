/*
 * Builds the sports item lists for favourites, browsing, search and recommendations from the
 * configuration. The two stream methods combine the configuration stream with the favourites
 * stream and rebuild their list on each combined emission. The search and recommendation methods
 * read the current configuration snapshot once and return an empty list when none is loaded.
 * Leagues and teams are wrapped as SportsItem.League or SportsItem.Team, with leagues placed
 * before teams. The private helpers filter groups and items against the favourites.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.model.configuration.sports.SportsItem
import com.evtara.media.sdk.model.domain.Favourite
import com.evtara.media.sdk.repository.TeamAndLeagueRepository
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.FavouritesUseCase
import com.evtara.media.sdk.usecase.LeaguesUseCase
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
internal class LeaguesUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val favouritesUseCase: FavouritesUseCase,
    private val teamAndLeagueRepository: TeamAndLeagueRepository
) : LeaguesUseCase {

    override fun getFavouritesItems(): Publisher<List<SportsItem>> =
        safeCombine(
            configurationUseCase
                .configuration,
            favouritesUseCase
                .favourites
        ).map {
            val configuration = it.first
            val favourites = it.second

            mutableListOf<SportsItem>().apply {
                // Keeps the order of the favourites. Each id is looked up as a league first and
                // only then as a team, and an id that matches neither is skipped.
                favourites.forEach { favourite ->
                    val league = configuration.getLeagueById(favourite.id)
                    when {
                        league != null -> add(SportsItem.League(league.id, league))
                        else -> configuration.getTeamById(favourite.id)?.let { team ->
                            add(SportsItem.Team(team.id, team))
                        }
                    }
                }
            }
        }

    // Sports items, keeping only the leagues and teams that are not already favourites
    override fun getItems(): Publisher<List<SportsItem>> =
        safeCombine(
            configurationUseCase
                .configuration,
            favouritesUseCase
                .favourites
        ).map {
            val configuration = it.first
            val favourites = it.second

            // Groups are trimmed first and may collapse to one child or vanish. The second pass
            // then drops any remaining team or league whose id matches a favourite. A null sports
            // list gives an empty result.
            configuration.sports
                ?.mapNotNull { sportsItem -> sportsItem.filterItem(favourites) }
                ?.filter { sportsItem -> sportsItem.isFavourite(favourites) }
                ?: emptyList()
        }

    override fun getQueryItems(query: String): List<SportsItem> =
        configurationUseCase.currentConfiguration?.let { configuration ->
            teamAndLeagueRepository.getCurrentLeagues(configuration, query)
                .mapNotNull { league ->
                    league
                        .takeIf { configurationUseCase.isLeagueNavigable(it) }
                        ?.let { SportsItem.League(it.id, it) }
                }
                .plus(
                    teamAndLeagueRepository
                        .getCurrentTeams(configuration, query)
                        .mapNotNull { team ->
                            team
                                .takeIf { configurationUseCase.isTeamNavigable(it) }
                                ?.let { SportsItem.Team(it.id, it) }
                        }
                )
        } ?: emptyList()

    /**
     * Suggested ids are resolved against the configuration and kept only when navigable, with
     * leagues before teams.
     */
    override fun getRecommendations(): List<SportsItem> =
        configurationUseCase.currentConfiguration?.let { configuration ->
            configuration
                .search
                .suggestions
                .suggestedLeagues
                .mapNotNull {
                    configuration
                        .getLeagueById(it)
                        .takeIf { configurationUseCase.isLeagueNavigable(it) }
                        ?.let { SportsItem.League(it.id, it) }
                }
                .plus(
                    configuration
                        .search
                        .suggestions
                        .suggestedTeams
                        .mapNotNull {
                            configuration
                                .getTeamById(it)
                                .takeIf { configurationUseCase.isTeamNavigable(it) }
                                ?.let { SportsItem.Team(it.id, it) }
                        }
                )
        } ?: emptyList()

    private fun SportsItem.filterItem(favourites: List<Favourite>): SportsItem? {
        return when (this) {
            is SportsItem.Group -> {
                // Keeps the children whose id matches no favourite. Example: in a group of three
                // with two favourites, one child is left and is returned alone in place of the
                // group. If no child is left, the group is dropped by mapNotNull.
                val filteredGroupItems = items.filter { containsFavourite(it.id, favourites) }

                return when (filteredGroupItems.size) {
                    0 -> null
                    1 -> filteredGroupItems.firstOrNull()
                    else -> copy(items = filteredGroupItems)
                }
            }
            else -> this
        }
    }

    /**
     * Returns true for a team or league that matches no favourite, and for a group that still has
     * children.
     */
    private fun SportsItem.isFavourite(favourites: List<Favourite>): Boolean {
        return when (this) {
            is SportsItem.TeamOrLeague -> containsFavourite(id, favourites)
            is SportsItem.Group -> items.isNotEmpty()
            else -> false
        }
    }

    private fun containsFavourite(itemId: String, favourites: List<Favourite>): Boolean {
        // True when no favourite carries this id, including when the favourites list is empty.
        return favourites.none { it.id == itemId }
    }
}
