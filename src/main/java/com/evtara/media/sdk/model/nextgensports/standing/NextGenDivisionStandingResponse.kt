/*
 * Converts a decoded division standings payload into two shapes: one Standings table per division,
 * or a single DivisionStandingsResponse for the division that holds a given competitor. Both
 * conversions pick brand-specific text through LocalizeText lookups keyed by Brand. @SerialName
 * gives this class the discriminator value DIVISION for kotlinx.serialization polymorphic decoding
 * of NextGenStanding. Neither method changes state, so they can be called in any order.
 */
package com.evtara.media.sdk.model.nextgensports.standing

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.response.DivisionStandingsResponse
import com.evtara.media.sdk.model.datacrunch.stats.StatisticsResponse
import com.evtara.media.sdk.model.datacrunch.stats.standings.Standings
import com.evtara.media.sdk.model.datacrunch.stats.standings.StatsTableMetaData
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("DIVISION")
@Instrumented
/**
 * Represents a response for a division standing.
 * @property divisionStandings The list of divisions standings.
 */
data class NextGenDivisionStandingResponse(
    val divisionStandings: List<DivisionStanding>? = null,
    override val type: String?,
    override val seasonTypeId: Int?,
    override val seasonType: String?,
    override val season: Int?,
    override val redLines: List<Int>?,
    override val provider: String?,
    override val leagueId: Int?,
    override val id: String
) : NextGenStanding {

    /**
     * A null divisionStandings gives an empty list, and a division with null competitorStandings
     * gives a table with no rows. A stats entry maps to null when the stat or its localized value
     * is missing. Every table gets the same delimitersIndexes.
     */
    override fun toStandings(brand: Brand): List<Standings> {
        return divisionStandings?.map {

            // The id and the table title both come from the brand-localized division name, so two
            // divisions with equal names produce tables with equal ids.
            Standings(
                id = it.localizedNames.get(brand),
                tableMetaData = StatsTableMetaData(it.localizedNames.get(brand), it.name, it.nameFr),
                competitorStats = it.competitorStandings?.map { it1 ->

                    val statsMap = it1.stats?.mapValues { (_, value) ->
                        value?.localizedValue?.get(brand)
                    } ?: emptyMap()

                    StatisticsResponse(
                        stats = statsMap,
                        competitor = it1.competitor
                    )
                } ?: emptyList(),
                delimitersIndexes = delimitersIndexes
            )
        } ?: emptyList()
    }

    fun toWidgetStanding(brand : Brand, targetCompetitorId: Int?) : DivisionStandingsResponse {

        // Takes the first division that has a row whose "competitorId" parses to
        // targetCompetitorId. When targetCompetitorId is null, a row without a "competitorId" key
        // matches, because both sides are null. No match leaves competitorStanding null.
        val competitorStanding = divisionStandings?.firstOrNull { competitorStanding ->
            competitorStanding.competitorStandings?.any { standing ->
                targetCompetitorId == standing.competitor["competitorId"]?.toInt()
            } == true
        }

        // Without a matching division, the response still carries id and redlines but has empty
        // division names and no competitor rows.
        return DivisionStandingsResponse(
            id = id,
            redlines = redLines ?: emptyList(),
            division = DivisionStandingsResponse.Division(competitorStanding?.name ?: "", competitorStanding?.nameFr?: ""),
            competitorStats = competitorStanding?.competitorStandings?.map { competitorStandings ->
                DivisionStandingsResponse.CompetitorStats(
                    competitor = Competitor(
                        id = competitorStandings.competitor["id"] ?: "",
                        competitorId = competitorStandings.competitor["competitorId"]?.toIntOrNull() ?: 0,
                        playerSeoId = competitorStandings.competitor["seoIdentifier"] ?: "",
                        shortName = competitorStandings.competitor["shortName"] ?: "",
                        shortNameFr = competitorStandings.competitor["shortNameFr"] ?: "",
                        place = competitorStandings.place,
                        location = competitorStandings.competitor["location"],
                        locationFr = competitorStandings.competitor["locationFr"]
                            ?: competitorStandings.competitor["location"],
                    ),
                    stats = buildMap<String, String> {
                        // A stat with a missing localized value is stored as an empty string
                        // instead of being dropped.
                        competitorStandings.stats?.onEach {
                            put(
                                it.key,
                                it.value?.localizedValue?.get(brand) ?: ""
                            )
                        }
                        // These puts run after the stats, so they overwrite any stat with the same
                        // key. For example, a stat "place" of "3rd" becomes "3" when place is 3.
                        competitorStandings.place?.let { place -> put("place", place.toString()) }
                        competitorStandings.competitor["seoIdentifier"]?.let { playerSeoId-> put("seoIdentifier", playerSeoId) }
                        competitorStandings.competitor["location"]?.let { location -> put("location", location) }
                        competitorStandings.competitor["locationFr"]?.let { locationFr -> put("locationFr", locationFr) }
                    }
                )
            } ?: emptyList()
        )
    }

    @Serializable
    @Instrumented
    data class DivisionStanding(
        val name: String? = null,
        val nameFr: String? = null,
        val competitorStandings: List<CompetitorStanding>? = null
    ) {
        @Transient
        val localizedNames: LocalizeText = LocalizeText(name ?: "", nameFr ?: name ?: "")
    }
}
