/*
 * Holds the deserialized sports setup (sports, teams, leagues, countries, templates, events,
 * widgets and statistics columns) and answers lookups over it. Every finder is a linear scan that
 * returns the first match in list order, or null when nothing matches. findLeague picks a narrower
 * finder from the identifier's runtime type. Team-based league lookups go through the team list
 * and then to a visible league whose team ids contain that team. The class is both
 * kotlinx-serializable and java.io.Serializable, and each list property defaults to empty.
 */
package com.evtara.media.sdk.model.configuration.sports

import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.WidgetsConfiguration
import identifier.DatacrunchLeagueIdentifier
import identifier.LeagueAbbreviationIdentifier
import identifier.LeagueIdentifier
import identifier.SportIdentifier
import identifier.TeamIdentifier
import kotlinx.serialization.Serializable
import navigation.NavigationItemId
import normalizer.CountryIdNormalizer
import java.io.Serializable as JavaSerializable

/**
 * Sports, events, widgets and the column templates are nullable and the column map defaults to
 * null, so readers of these properties must handle null.
 */
@Serializable
data class SportsConfiguration(
    val sports: List<SportsItem>? = listOf(),
    val teams: List<TeamEntity.Team> = listOf(),
    val leagues: List<TeamEntity.League> = listOf(),
    private val countries: List<CountryEntity> = listOf(),
    val templates: List<TemplateEntity> = listOf(),
    val events: List<ShowcasedEvent>? = listOf(),
    val widgets: List<WidgetsConfiguration<NavigationItemId>>? = listOf(),
    private val statisticsTableColumnsTemplates: List<StatisticsTableColumnsTemplate>? = listOf(),
    val statisticsTableColumns: Map<String, List<StatisticsTableConfiguration.Column>>? = null
) : JavaSerializable {

    fun hasLeagueWithId(id: String): Boolean {
        return leagues.any { it.id == id }
    }

    fun hasTeamWithId(id: String): Boolean {
        return teams.any { it.id == id }
    }

    fun findCountry(idOrName: String): CountryEntity? {
        // The argument and each stored id go through the same normalizer, so a country matches
        // whenever the two normalized forms are equal.
        val countryId = CountryIdNormalizer.normalize(idOrName)
        return countries.find { CountryIdNormalizer.normalize(it.id) == countryId }
    }

    /**
     * A null identifier or any unhandled type reaches the else branch and yields null. For an
     * abbreviation identifier, the abbreviation is also tried when a datacrunch id is present but
     * matches no league, because the elvis applies to the lookup result.
     */
    fun findLeague(sportIdentifier: SportIdentifier?): TeamEntity.League? {
        return when (sportIdentifier) {
            is LeagueIdentifier -> {
                findLeagueByDatacrunchId(sportIdentifier.datacrunchId)
            }
            is TeamIdentifier -> {
                findLeagueByTeamId(sportIdentifier.id)
            }
            is PlayerIdentifier -> {
                // A player resolves through its competitor id: first the team with that numeric
                // id, then that team's league.
                findLeagueByTeamNumericId(sportIdentifier.competitorId)
            }
            is LeagueAbbreviationIdentifier -> {
                // Prefer the datacrunch id, fall back to the abbreviation
                sportIdentifier.leagueDatacrunchId?.let { datacrunchId ->
                    findLeagueByDatacrunchId(datacrunchId)
                } ?: sportIdentifier.leagueAbbreviation?.let { abbreviation ->
                    findLeagueByAbbreviation(abbreviation)
                }
            }
            is DatacrunchLeagueIdentifier -> {
                findLeagueByDatacrunchId(sportIdentifier.leagueDatacrunchId)
            }
            else -> {
                null
            }
        }
    }

    fun findLeagueByAbbreviation(abbreviation: String): TeamEntity.League? {
        // Compared ignoring case, so "nba" and "NBA" match the same league.
        return leagues.find { it.abbreviation.equals(abbreviation, ignoreCase = true) }
    }

    fun findLeagueByDatacrunchId(datacrunchId: String): TeamEntity.League? {
        // Compared ignoring case; the first league in list order wins.
        return leagues.find {
            datacrunchId.equals(it.datacrunchId, ignoreCase = true)
        }
    }

    fun findLeagueById(id: String): TeamEntity.League? {
        return leagues.find { it.id == id }
    }

    fun findLeagueByTeamNumericId(id: Int?): TeamEntity.League? {
        return if (id == null) {
            null
        } else {
            val team = findTeamByNumericId(id)
            // If no team matches, the null team id makes findLeagueByTeamId return null.
            findLeagueByTeamId(team?.id)
        }
    }

    /**
     * A league whose teamIds is null never matches, and neither does a hidden league.
     */
    fun findLeagueByTeamId(id: String?): TeamEntity.League? {
        return if (id == null) {
            null
        } else {
            // Hidden leagues are skipped
            leagues.find {
                (it.teamIds?.contains(id) == true) && !it.isHidden
            }
        }
    }

    fun getStatisticsColumnsForTemplate(id: String): List<StatisticsTableConfiguration.Column>? {
        // Null when the template list is null or no template has this id.
        return statisticsTableColumnsTemplates?.find { statisticsTemplate -> statisticsTemplate.id == id }?.columns
    }

    fun findTeamByNumericId(id: Int?): TeamEntity.Team? {
        return if (id == null) {
            null
        } else {
            // With id 42, this returns the first team whose competitorId is 42.
            teams.find { it.competitorId == id }
        }
    }

    fun findTeamByDatacrunchId(datacrunchId: String): TeamEntity.Team? {
        return teams.find {
            datacrunchId.equals(it.datacrunchId, ignoreCase = true)
        }
    }

    fun findTeamById(id: String): TeamEntity.Team? {
        return teams.find { it.id == id }
    }

    fun findLeagueOrTeamByDatacrunchId(datacrunchId: String): TeamEntity? {
        // Leagues take precedence: if a league and a team share the datacrunch id, the league is
        // returned.
        return findLeagueByDatacrunchId(datacrunchId)
            ?: findTeamByDatacrunchId(datacrunchId)
    }

}
