/*
 * Decodes the standings payload tagged "WILDCARD" and flattens it into display tables for one
 * brand. toStandings walks each WildCardStanding group and builds Standings tables from its
 * qualified, division and wildcard sections. toStatistics turns each competitor's raw stats into
 * the brand-specific values. The resolved standingsType decides whether the wildcard table keeps
 * its own names or uses the fixed labels from the companion object.
 */
package com.evtara.media.sdk.model.nextgensports.standing

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.asList
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.model.datacrunch.stats.StatisticsResponse
import com.evtara.media.sdk.model.datacrunch.stats.standings.Standings
import com.evtara.media.sdk.model.datacrunch.stats.standings.StatsTableMetaData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The serial name is the discriminator value kotlinx.serialization matches to choose this subtype
 * when decoding polymorphic standings.
 */
@Serializable
@SerialName("WILDCARD")
internal data class NextGenWildCardStandingResponse(
    val wildcardStandings: List<WildCardStanding>? = null,
    override val id: String,
    override val leagueId: Int?,
    override val provider: String?,
    override val redLines: List<Int>?,
    override val season: Int?,
    override val seasonType: String?,
    override val seasonTypeId: Int?,
    override val type: String?,
) : NextGenStanding {

    // Resolved from the custom key in `type`, falling back to UNKNOWN when nothing matches.
    private val standingsType: StandingsType =
        type?.let { key -> StandingsType.values().firstOrNull { key.equals(it.customKey, ignoreCase = true) } }
            ?: StandingsType.UNKNOWN

    /**
     * These replace the wildcard table's English and French names only when standingsType resolves
     * to WILDCARD.
     */
    private companion object {
        internal const val LABEL_ELIMINATOIRES = "Éliminatoires"
        internal const val LABEL_WILD_CARD = "WildCard"
    }

    /**
     * Returns an empty list when wildcardStandings is null. Otherwise each group adds its tables
     * in a fixed order, so a group with qualified standings and two divisions yields four tables:
     * qualified, division 1, division 2, wildcard.
     */
    override fun toStandings(brand: Brand): List<Standings> {
        return wildcardStandings?.flatMap { wildCardStanding ->
            val wildcardStatistics = wildCardStanding.wildcardStandings?.competitorStandings?.toStatistics(brand)
            val qualifiedWildcardStatistics =
                wildCardStanding.qualifiedWildcardStandings?.competitorStandings?.toStatistics(brand)
            // The qualified table appears only when competitorStandings is present. Without it
            // this part adds nothing to the group.
            val qualifiedWildcardStandings = qualifiedWildcardStatistics?.let { statistics ->
                Standings(
                    id = wildCardStanding.localizedName[brand],
                    tableMetaData = StatsTableMetaData(
                        wildCardStanding.localizedName[brand],
                        wildCardStanding.qualifiedWildcardStandings?.name,
                        wildCardStanding.qualifiedWildcardStandings?.nameFr,
                    ),
                    competitorStats = statistics,
                ).asList()
            } ?: emptyList()
            // Every division becomes a table, even one with no competitors, whose stats are then
            // an empty list.
            val divisionStandings = wildCardStanding.divisionStandings?.map {
                Standings(
                    id = it.localizedNames[brand],
                    tableMetaData = StatsTableMetaData(it.localizedNames[brand], it.name, it.nameFr),
                    competitorStats = it.competitorStandings?.toStatistics(brand) ?: emptyList(),
                )
            } ?: emptyList()
            // One wildcard table is always emitted per group, with empty stats when its section or
            // competitors are missing.
            val standing = Standings(
                id = wildCardStanding.localizedName[brand],
                tableMetaData = StatsTableMetaData(
                    wildCardStanding.localizedName[brand],
                    if (standingsType == StandingsType.WILDCARD) LABEL_WILD_CARD else wildCardStanding.wildcardStandings?.name,
                    if (standingsType == StandingsType.WILDCARD) LABEL_ELIMINATOIRES else wildCardStanding.wildcardStandings?.nameFr,
                ),
                competitorStats = wildcardStatistics ?: emptyList(),
                delimitersIndexes = delimitersIndexes,
            )
            // Concatenation order sets display order.
            qualifiedWildcardStandings + divisionStandings + standing
        } ?: emptyList()
    }

    // Maps each competitor's stats to their localized value for the given brand.
    private fun List<CompetitorStanding>.toStatistics(brand: Brand): List<StatisticsResponse> {
        // Every stat key is kept. Its value is null when the stat or its localized value is
        // missing for the brand.
        return map { competitorStanding ->
            StatisticsResponse(
                stats = competitorStanding.stats?.mapValues { it.value?.localizedValue?.get(brand) } ?: emptyMap(),
                competitor = competitorStanding.competitor,
            )
        }
    }

    @Serializable
    internal data class WildCardStanding(
        private val name: String? = null,
        private val nameFr: String? = null,
        val divisionStandings: List<NextGenDivisionStandingResponse.DivisionStanding>? = null,
        val wildcardStandings: SubWildCardStanding? = null,
        val qualifiedWildcardStandings: SubWildCardStanding? = null,
    ) {
        /**
         * Not read from the payload but derived at construction. The French text falls back to
         * name, then to an empty string, so name "East" with nameFr null gives "East" for both.
         */
        @Transient
        val localizedName: LocalizeText = LocalizeText(name ?: "", nameFr ?: name ?: "")

        /**
         * The shape shared by the wildcard and qualified sections: a name pair plus that section's
         * competitors.
         */
        @Serializable
        internal data class SubWildCardStanding(
            val name: String? = null,
            val nameFr: String? = null,
            val competitorStandings: List<CompetitorStanding>? = null,
        )
    }
}
