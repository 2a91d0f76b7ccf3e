/*
 * Converts a serialized cup group standings response into shared Standings tables, one per group.
 * toStandingsList maps each group's names to table metadata, turns its competitor rows into stats
 * through toCompetitorStats for the given brand, and applies the response-wide red lines to every
 * table.
 */
package com.evtara.media.sdk.model.nextgensports.standing

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.datacrunch.stats.StatisticsResponse
import com.evtara.media.sdk.model.datacrunch.stats.standings.Standings
import com.evtara.media.sdk.model.datacrunch.stats.standings.StatsTableMetaData
import kotlinx.serialization.Serializable

@Serializable
data class NextGenCupGroupStandingResponse(
    val id: String,
    val leagueId: Int,
    val provider: String,
    val redLines: List<Int>? = null,
    val season: Int,
    val seasonType: String,
    val seasonTypeId: Int,
    val type: String,
    val groupStandings: List<GroupStanding>
) {

    @Serializable
    data class GroupStanding(
        val name: String,
        val nameFr: String,
        val competitorStandings: List<CompetitorStanding>
    )

    /**
     * The group's list index serves as both table ids, so the first group gets "0". Example:
     * redLines [4, 8] become delimiters [3, 7] in each table, and null redLines give none.
     */
    fun toStandingsList(brand: Brand): List<Standings> {
        return groupStandings.mapIndexed { index, groupStanding ->
            Standings(
                id = index.toString(),
                tableMetaData = StatsTableMetaData(
                    id = index.toString(),
                    nameEn = groupStanding.name,
                    nameFr = groupStanding.nameFr
                ),
                competitorStats = groupStanding.competitorStandings.toCompetitorStats(brand),
                // Red line positions are shifted down by one
                delimitersIndexes = redLines?.map { it - 1 } ?: emptyList()
            )
        }
    }

    /**
     * The competitor id comes from the competitor map's "id" key, or an empty string if it is
     * absent. Each stat keeps only its localized value for the brand, and null stats become an
     * empty map.
     */
    private fun List<CompetitorStanding>.toCompetitorStats(brand: Brand): List<StatisticsResponse> {
        return map { standing ->
            StatisticsResponse(
                idInternal = standing.competitor["id"]
                    ?: "",
                stats = standing.stats?.mapValues { it.value?.localizedValue?.get(brand) }
                    ?: emptyMap(),
                competitor = standing.competitor
            )
        }
    }
}
