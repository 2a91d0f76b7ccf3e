package com.evtara.media.sdk.model.nextgensports.response

import kotlinx.serialization.Serializable

/**
 * A player's career stats: one row per season (the last is the career total), each a map of column
 * key to value that also holds the season and the team's competitorId.
 */
@Serializable
data class NextGenPlayerCareerStatsBySeasonResponse(
    val playerId: Int,
    val statsBySeason: List<Map<String, String>> = emptyList(),
    /** The player's stats category (e.g. a position group) that picks the table's columns; null when the feed gives none. */
    val category: String? = null,
)
