/*
 * Searches the leagues and teams held in the configuration and exposes suggested and matching
 * entities as flows. Both search extensions sanitize the query and keep entities whose search name
 * matches. They then drop duplicates and sort the matches with SearchTextComparator, and the team
 * search gathers teams from every league's team list. The flow methods follow the configuration
 * publisher, so each new configuration produces a new result list with leagues placed before
 * teams.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.extensions.sanitizeForSearch
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.repository.TeamAndLeagueRepository
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.favourites.SearchTextComparator
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Single

@Single
@Instrumented
internal class TeamAndLeagueRepositoryImpl(
    private val configurationUseCase: ConfigurationUseCase
) : TeamAndLeagueRepository {
    override fun getCurrentLeagues(configuration: Configuration, query: String): List<TeamEntity.League> {
        return configuration.performLeaguesSearch(query)
    }

    override fun getCurrentTeams(configuration: Configuration, query: String): List<TeamEntity.Team> {
        return configuration.performTeamsSearch(query)
    }

    override fun getSuggestedLeaguesAndTeams(): Flow<List<TeamEntity>> {
        return configurationUseCase.configuration.asFlow()
            .map {
                // Suggested ids with no matching league or team in the configuration are dropped
                // by mapNotNull, and the suggested leagues come before the suggested teams.
                it.search.suggestions.suggestedLeagues.mapNotNull { id -> it.getLeagueById(id) } +
                    it.search.suggestions.suggestedTeams.mapNotNull { id -> it.getTeamById(id) }
            }
    }

    override fun getTeamsAndLeagues(query: String): Flow<List<TeamEntity>> {
        // flowOf emits the query once, so combine pairs that single value with every configuration
        // emission and recomputes the search each time.
        return flowOf(query).combine(
            configurationUseCase.configuration.asFlow()
        ) { searchText, configuration ->
            configuration.performLeaguesSearch(searchText) + configuration.performTeamsSearch(searchText)
        }
    }

    private fun matchesSearch(entity: TeamEntity, searchText: String): Boolean {
        // Leagues are matched on their short search name, and every other entity on its full
        // search name.
        val entryTextToSearch = when (entity) {
            is TeamEntity.League -> entity.shortNameForSearch
            else -> entity.fullNameForSearch
        }

        // A single character only matches at the start of the name
        return if (searchText.length == 1) {
            entryTextToSearch.startsWith(searchText, ignoreCase = true)
        } else {
            // For example, "ak" matches any name containing "Lakers", while "a" alone would only
            // match a name starting with it.
            entryTextToSearch.contains(searchText, ignoreCase = true)
        }
    }

    private fun matchesEntity(searchText: String, entity: TeamEntity) = matchesSearch(entity, searchText)

    private fun <T : TeamEntity> filterAndSortMatches(entities: Sequence<T>, searchText: String): List<T> {
        // distinct() drops entries that compare equal, such as the same team listed under two
        // leagues. The comparator is built from the already sanitized query.
        return entities.filter { entity -> matchesEntity(searchText, entity) }.distinct()
            .sortedWith(SearchTextComparator(searchText)).toList()
    }

    private fun getTeamsOf(league: TeamEntity.League): Iterable<TeamEntity.Team> {
        // A league whose teams are null contributes nothing instead of breaking the flatMap in the
        // team search.
        return league.teams ?: emptyList()
    }

    internal fun Configuration.performLeaguesSearch(
        searchText: String
    ): List<TeamEntity.League> = filterAndSortMatches(
        leagues.asSequence(),
        searchText.sanitizeForSearch()
    )

    internal fun Configuration.performTeamsSearch(
        searchText: String
    ): List<TeamEntity.Team> = filterAndSortMatches(
        leagues.asSequence().flatMap { getTeamsOf(it) },
        searchText.sanitizeForSearch()
    )
}
