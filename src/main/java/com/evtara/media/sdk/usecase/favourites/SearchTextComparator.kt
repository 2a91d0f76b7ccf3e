package com.evtara.media.sdk.usecase.favourites

import com.evtara.media.sdk.model.configuration.sports.TeamEntity

/**
 * Orders the teams and leagues that match [searchText] by relevance: the earlier the word of the name that starts with
 * the text, the higher (a name in which the text only appears inside a word comes last), then by that word, then by
 * the name. Leagues are searched by their short name, every other entity by its full name, as the search matches them.
 */
internal class SearchTextComparator(private val searchText: String) : Comparator<TeamEntity> {

    private val TeamEntity.searchTargetText: String
        get() = when (this) {
            is TeamEntity.League -> shortNameForSearch
            else -> fullNameForSearch
        }

    private val comparator: Comparator<TeamEntity> =
        compareBy<TeamEntity, Int?>(nullsLast()) { it.searchTargetText.indexOfWordStartingWith(searchText, ignoreCase = true) }
            .thenBy(nullsLast()) { entity ->
                entity.searchTargetText.indexOfWordStartingWith(searchText, ignoreCase = true)?.let { entity.searchTargetText.wordAt(it) }
            }
            .thenBy { it.searchTargetText }

    override fun compare(first: TeamEntity, second: TeamEntity): Int = comparator.compare(first, second)
}
