package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.brand.Brands
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A game's scoring summary as the stats feeds send it, and the rules its rows are built by. */
class ScoringSummaryResponseTest {

    private val json = Json { ignoreUnknownKeys = true }
    private val brand = Brands.TSN

    @Test
    fun legacyPlaysCreditTheirTeamAndOwnGoalsTheOpponent() {
        val response = json.decodeFromString(
            ScoringSummaryResponse.serializer(),
            """{"homeCompetitor": {"competitorId": 1, "seoIdentifier": "home-fc", "abbreviation": "HOM"},
                "awayCompetitor": {"competitorId": 2, "seoIdentifier": "away-fc", "abbreviation": "AWY"},
                "groupedPlays": {"1": {"periodTitle": "1st half", "homeScore": 1, "awayScore": 1, "plays": [
                  {"playId": 10, "homeAway": "home", "playType": "Goal", "playTitle": "Goal", "time": "12'", "homeScore": 1, "awayScore": 0},
                  {"playId": 11, "homeAway": "home", "playType": "Own Goal", "time": "40'", "homeScore": 1, "awayScore": 1}
                ]}}}"""
        )
        val (goal, ownGoal) = response.groupedPlays!!.getValue("1").plays

        assertEquals("home-fc", goal.getTeam(response, brand))
        assertEquals("away-fc", ownGoal.getTeam(response, brand))
        assertEquals("10", goal.getPlayId())
        assertEquals("1" to "0", goal.getTopScore() to goal.getBottomScore())
        // The raw play stays readable by its JSON keys, as the first column reads a configured field.
        assertEquals("12'", goal.jsonObject["time"]?.jsonPrimitive?.content)
        assertEquals("AWY" to "HOM", response.getFirstTeam(brand, isHomeTeamSecond = true) to response.getSecondTeam(brand, true))
    }

    @Test
    fun nextGenPlaysNameTheirTeamByCompetitorThenBySeoId() {
        val response = json.decodeFromString(
            NextGenScoringSummaryResponse.serializer(),
            """{"topShortName": "TOR", "bottomShortName": "MTL",
                "topScoringTeam": {"competitorId": 5, "seoIdentifier": "toronto"},
                "bottomScoringTeam": {"competitorId": 6, "seoIdentifier": "montreal"},
                "groupedPlays": {"2": {"topScore": 1, "bottomScore": 0, "plays": [
                  {"playId": "a", "competitorId": 6, "primaryColor": "#ff0000"},
                  {"playId": "b", "competitorId": 9, "competitorSeoId": "montreal"},
                  {"playId": "c"}
                ]}}}"""
        )
        val (byId, bySeoId, unknown) = response.groupedPlays!!.getValue("2").plays

        assertEquals("montreal", byId.getTeam(response, brand))
        assertEquals("montreal", bySeoId.getTeam(response, brand))
        assertNull(unknown.getTeam(response, brand))
        assertEquals("#ff0000", byId.primaryColor)
        assertEquals("TOR", response.getFirstTeam(brand, isHomeTeamSecond = true))
    }
}
