/*
 * Builds the manage-favourites grid from the configuration, the selected tab, the search text,
 * keyboard visibility and the suggested leagues and teams, recomputing the list from the latest
 * value of each input. The class picks one of three sources (search matches, suggestions or the
 * tab's own entities) and sends each through toGridItems, which splits leagues from other entities
 * and puts a translated header above each non-empty group. The top-level string and list helpers
 * support the search: filterAndSortTeams keeps the entities whose search name matches and orders
 * them with SearchTextComparator.
 */
package com.evtara.media.sdk.usecase.favourites

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.repository.ConfigurationRepository
import com.evtara.media.sdk.repository.TeamAndLeagueRepository
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.reactive.asPublisher
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

/**
 * Returns the position of the first space-separated word that starts with prefix, counted in words
 * rather than characters: "New York Rangers" with prefix "yo" and ignoreCase true gives 1. It
 * returns null when no word matches.
 */
internal fun String.indexOfWordStartingWith(prefix: String, ignoreCase: Boolean): Int? {
    val matchIndex = split(" ").indexOfFirst { it.startsWith(prefix, ignoreCase) }
    return if (matchIndex != -1) matchIndex else null
}

/**
 * Leagues are matched on shortNameForSearch and every other entity on fullNameForSearch.
 */
private fun TeamEntity.matchesSearchText(searchText: String): Boolean {
    val searchTargetText = when (this) {
        is TeamEntity.League -> shortNameForSearch
        else -> fullNameForSearch
    }

    // A one-character search only matches the start of the name, so "r" finds "Rangers" but not
    // "Bruins"; longer searches match anywhere in the name.
    return if (searchText.length == 1) {
        searchTargetText.startsWith(searchText, ignoreCase = true)
    } else {
        searchTargetText.contains(searchText, ignoreCase = true)
    }
}

/**
 * Filtering runs before sorting, so the comparator only orders entries that already match.
 */
internal fun List<TeamEntity>.filterAndSortTeams(searchText: String): List<TeamEntity> {
    val comparator = SearchTextComparator(searchText)

    return this
        .filter { it.matchesSearchText(searchText) }
        .sortedWith(comparator)
}

/**
 * Splits on runs of whitespace, unlike indexOfWordStartingWith, which splits on single spaces. It
 * returns null for a negative index or one past the last word: "a  b".wordAt(1) is "b", and
 * wordAt(2) is null.
 */
internal fun String.wordAt(index: Int): String? {
    val words = split("\\s+".toRegex())
    return if (index >= 0 && index < words.size) {
        words[index]
    } else {
        null
    }
}

/**
 * The manage-favourites grid: a search long enough lists the matching leagues and teams (all of them on the leagues
 * tab, the league and its teams on a league's tab); the keyboard open with a shorter search lists the configured
 * suggestions; otherwise the selected tab's leagues, or its league followed by its teams. Each group under its header.
 */
@Single
@Instrumented
internal class FavouriteOptionsGridUseCaseImpl(
    private val i18N: I18N,
    private val configurationRepository: ConfigurationRepository,
    private val teamAndLeagueRepository: TeamAndLeagueRepository,
) : FavouriteOptionsGridUseCase {

    override fun favouriteOptions(
        selectedTabFilter: Publisher<SelectedTab>,
        searchText: Publisher<String>,
        keyboardVisiblePublisher: Publisher<Boolean>
    ): Publisher<List<FavouriteGridItem>> =
        configurationRepository.configuration.safeCombine(
            selectedTabFilter,
            searchText,
            keyboardVisiblePublisher,
            teamAndLeagueRepository.getSuggestedLeaguesAndTeams().asPublisher()
        ).map { (configuration, selectedTab, text, keyboardVisible, suggestions) ->
            when {
                // The search branch is checked first, so a long enough search wins even with the
                // keyboard open. The text is trimmed before matching, in line with how the length
                // check counts it.
                isMinimumSearchLength(text) -> searchResults(configuration, selectedTab, text.trim())
                // The keyboard is open but the search is shorter than the minimum, including an
                // empty search.
                keyboardVisible -> suggestions.toGridItems(
                    KWordTranslation.MANAGE_LEAGUES_HEADER_SUGGESTED_LEAGUES,
                    KWordTranslation.MANAGE_LEAGUES_HEADER_SUGGESTED_TEAMS
                )
                else -> tabItems(configuration, selectedTab)
            }
        }

    /**
     * Whitespace does not count toward the minimum: "  ab " trims to "ab" (length 2) and starts a
     * search, while " a " does not.
     */
    override fun isMinimumSearchLength(searchText: String): Boolean = searchText.trim().length >= MINIMUM_SEARCH_LENGTH

    private fun searchResults(configuration: Configuration, selectedTab: SelectedTab, text: String): List<FavouriteGridItem> {
        // On the leagues tab the repository does the matching, and leagues come before teams. On a
        // league's tab only that league and its own teams are filtered locally.
        val matches = when (selectedTab) {
            is SelectedTab.Leagues ->
                teamAndLeagueRepository.getCurrentLeagues(configuration, text) + teamAndLeagueRepository.getCurrentTeams(configuration, text)
            is SelectedTab.League -> selectedTab.league.withTeams().filterAndSortTeams(text)
        }
        return matches.toGridItems(KWordTranslation.MANAGE_LEAGUES_HEADER_LEAGUES, KWordTranslation.MANAGE_LEAGUES_HEADER_TEAMS)
    }

    private fun tabItems(configuration: Configuration, selectedTab: SelectedTab): List<FavouriteGridItem> =
        when (selectedTab) {
            is SelectedTab.Leagues -> configuration.leagues
            is SelectedTab.League -> selectedTab.league.withTeams()
        }.toGridItems(KWordTranslation.MANAGE_LEAGUES_HEADER_LEAGUES, KWordTranslation.MANAGE_LEAGUES_HEADER_TEAMS)

    /**
     * The league always comes first; a league with null teams yields just itself.
     */
    private fun TeamEntity.League.withTeams(): List<TeamEntity> = listOf(this) + teams.orEmpty()

    /** The leagues under [leaguesHeader], then the other entities under [teamsHeader]; an empty group has no header. */
    private fun List<TeamEntity>.toGridItems(leaguesHeader: KWordTranslation, teamsHeader: KWordTranslation): List<FavouriteGridItem> {
        // partition keeps the input order inside each group, so the search or repository order
        // survives under each header.
        val (leagues, teams) = partition { it is TeamEntity.League }
        return leagues.withHeader(leaguesHeader) + teams.withHeader(teamsHeader)
    }

    private fun List<TeamEntity>.withHeader(header: KWordTranslation): List<FavouriteGridItem> =
        if (isEmpty()) emptyList()
        else listOf(FavouriteGridItem.HeaderGridItem(i18N[header])) + map { FavouriteGridItem.TeamOrLeagueGridItem(it) }

    private companion object {
        /**
         * Compared against the trimmed text length in isMinimumSearchLength.
         */
        const val MINIMUM_SEARCH_LENGTH = 2
    }
}
