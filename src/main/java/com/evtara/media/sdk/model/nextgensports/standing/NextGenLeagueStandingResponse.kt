/*
 * Holds a league standings payload, tagged "LEAGUE" for polymorphic kotlinx serialization, and
 * turns it into one Standings table for a brand. Each competitor standing becomes a
 * StatisticsResponse row with brand-localized stats and a competitor map that gains a place entry.
 */
package com.evtara.media.sdk.model.nextgensports.standing

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.datacrunch.stats.StatisticsResponse
import com.evtara.media.sdk.model.datacrunch.stats.standings.Standings
import com.evtara.media.sdk.model.datacrunch.stats.standings.StatsTableMetaData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("LEAGUE")
data class NextGenLeagueStandingResponse(
    val competitorStandings: List<CompetitorStanding>? = null,
    override val id: String,
    override val leagueId: Int? = null,
    override val provider: String? = null,
    override val redLines: List<Int> = emptyList(),
    override val season: Int? = null,
    override val seasonType: String? = null,
    override val seasonTypeId: Int? = null,
    override val type: String? = null,
) : NextGenStanding {

    override fun toStandings(brand: Brand): List<Standings> {
        // A null competitorStandings list gives a table with no rows. A stat whose value is null,
        // or that has no entry for the brand, falls back to orDefault.
        return listOf(
            Standings(
                id,
                StatsTableMetaData(id),
                competitorStandings?.map { standing ->
                    StatisticsResponse(
                        stats = standing.stats?.mapValues { entry ->
                            entry.value?.localizedValue?.get(brand).orDefault()
                        }.orEmpty(),
                        competitor = standing.competitor.toMutableMap().apply {
                            // A null place leaves the key out. Otherwise place is turned into an
                            // Int and stored as a string.
                            standing.place?.let { place -> put("place", place.toInt().toString()) }
                        }
                    )
                }.orEmpty(),
                delimitersIndexes,
            )
        )
    }
}
