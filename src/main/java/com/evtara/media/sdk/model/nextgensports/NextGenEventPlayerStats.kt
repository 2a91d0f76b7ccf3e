/*
 * Serializable model of an event's player stats for a top and a bottom team, plus optional notable
 * plays per side, converted into a TeamLeadersResponse. The event-level toDatacrunchResponse
 * decides which side is home, flattens each side's notable plays into nested stat maps, and passes
 * them to each Team's own conversion. The result always lists the away team first and the home
 * team second.
 */
package com.evtara.media.sdk.model.nextgensports

import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.Player
import com.evtara.media.sdk.model.datacrunch.response.TeamLeadersResponse
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class NextGenEventPlayerStats(
    val top: Team,
    val bottom: Team,
    val eventNotablePlays: EventNotablePlays? = null,
) {

    @Serializable
    data class Team(
        val competitor: Competitor,
        val playerStatsCategory: Map<String, CategoryGrouping>,
    ) {

        @Serializable
        data class CategoryGrouping(
            val playersList: List<Category> = emptyList(),
        )

        @Serializable
        data class Category(
            val player: Player?,
            val stats: JsonObject?,
        )

        /**
         * Keeps each category key and maps every player entry one-to-one into a response category;
         * a null notable-plays map becomes an empty map.
         */
        internal fun toDatacrunchResponse(
            notablePlays: Map<String, Map<String, List<String>?>?>?,
        ) = TeamLeadersResponse.Team(
            competitor,
            playerStatsCategory.mapValues { entry ->
                entry.value.playersList.map {
                    TeamLeadersResponse.Team.Category(it.player, it.stats)
                }
            },
            notablePlays ?: emptyMap(),
        )
    }

    @Serializable
    data class EventNotablePlays(
        val top: Map<String, List<CategoryPlays>?>? = null,
        val bottom: Map<String, List<CategoryPlays>?>? = null,
    )

    @Serializable
    data class CategoryPlays(
        val categoryLabel: String? = null,
        val subCategoryList: List<SubCategoryPlays>? = null,
    )

    @Serializable
    data class SubCategoryPlays(
        val subCategoryLabel: String? = null,
        val statsList: Map<String, List<String>?>? = null,
    )

    // Merges the stats of all sub-categories of a category under the notable-plays key
    private fun flattenNotablePlays(teamPlays: Map<String, List<CategoryPlays>?>?): Map<String, Map<String, List<String>?>> {
        /**
         * A side with no notable plays contributes an empty map rather than null.
         */
        if (teamPlays == null) return emptyMap()
        return buildMap {
            teamPlays.forEach { (key, categories) ->
                categories?.forEach { group ->
                    val flat = buildMap<String, List<String>?> {
                        // Category and sub-category labels are dropped; if a stat key repeats
                        // across sub-categories, the later put overwrites the earlier one.
                        group.subCategoryList?.forEach { sub ->
                            sub.statsList?.forEach { (k, v) -> put(k, v) }
                        }
                    }
                    // Categories with no stats add nothing, and every non-empty category in one
                    // list is put under the same outer key, so the last non-empty one is what
                    // remains.
                    if (flat.isNotEmpty()) {
                        put(key, flat)
                    }
                }
            }
        }
    }

    fun toDatacrunchResponse(isHomeTeamSecond: Boolean): TeamLeadersResponse {
        // Example: with isHomeTeamSecond true, home is bottom with the bottom plays and away is
        // top with the top plays.
        val (homeTeam, homeNotablePlays) = when (isHomeTeamSecond) {
            true -> bottom to eventNotablePlays?.bottom
            false -> top to eventNotablePlays?.top
        }

        val (awayTeam, awayNotablePlays) = when (isHomeTeamSecond) {
            true -> top to eventNotablePlays?.top
            false -> bottom to eventNotablePlays?.bottom
        }

        // The away team is passed first and the home team second.
        return TeamLeadersResponse(
            awayTeam.toDatacrunchResponse(flattenNotablePlays(awayNotablePlays)),
            homeTeam.toDatacrunchResponse(flattenNotablePlays(homeNotablePlays)),
        )
    }
}
