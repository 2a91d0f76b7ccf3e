package com.evtara.media.sdk.model.configuration.sports

import org.junit.Assert.assertEquals
import org.junit.Test

/** The later generation's sports configuration finds leagues and countries as its lookups say. */
class SportsConfigurationTest {

    @Test
    fun playerLeagueIsTheFirstVisibleLeagueOfTheTeamWithItsCompetitorId() {
        val configuration = SportsConfiguration(
            teams = listOf(TeamEntity.Team(id = "tor", competitorId = 7)),
            leagues = listOf(
                TeamEntity.League(id = "hidden", teamIds = listOf("tor"), isHidden = true),
                TeamEntity.League(id = "nhl", teamIds = listOf("tor")),
            ),
        )

        assertEquals("nhl", configuration.findLeague(PlayerIdentifier(1, "player", competitorId = 7))?.id)
    }

    @Test
    fun countryIsFoundByItsNameOrAlpha3Code() {
        val configuration = SportsConfiguration(countries = listOf(CountryEntity("ca", "Canada", "https://flags.example/ca.png")))

        assertEquals("ca", configuration.findCountry("Canada")?.id)
        assertEquals("ca", configuration.findCountry("CAN")?.id)
    }
}
