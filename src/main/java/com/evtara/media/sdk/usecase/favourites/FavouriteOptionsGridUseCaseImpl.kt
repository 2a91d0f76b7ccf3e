package com.evtara.media.sdk.usecase.favourites

import com.evtara.media.sdk.model.configuration.sports.TeamEntity

/**
 * Splits on single spaces, so doubled spaces yield empty words that still count toward the index.
 * No match gives null rather than -1.
 */
internal fun String.indexOfWordStartingWith(prefix: String, ignoreCase: Boolean): Int? {
    val matchIndex = split(" ").indexOfFirst { it.startsWith(prefix, ignoreCase) }
    return if (matchIndex != -1) matchIndex else null
}

private fun TeamEntity.matchesSearchText(searchText: String): Boolean {
    val searchTargetText = when (this) {
        is TeamEntity.League -> shortNameForSearch
        else -> fullNameForSearch
    }

    // A one-character search matches only at the start of the name. Longer searches match anywhere
    // in it.
    return if (searchText.length == 1) {
        searchTargetText.startsWith(searchText, ignoreCase = true)
    } else {
        searchTargetText.contains(searchText, ignoreCase = true)
    }
}

internal fun List<TeamEntity>.filterAndSortTeams(searchText: String): List<TeamEntity> {
    val comparator = SearchTextComparator(searchText)

    return this
        .filter { it.matchesSearchText(searchText) }
        .sortedWith(comparator)
}

internal fun String.wordAt(index: Int): String? {
    val words = split("\\s+".toRegex())
    return if (index >= 0 && index < words.size) {
        words[index]
    } else {
        null
    }
}
