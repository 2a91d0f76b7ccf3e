package ca.talveno.mobile.android.data.scores.mapper

import app.core.domain.feature.scores.model.game.OneOnOneGameModel
import app.core.domain.feature.scores.model.game.TeamBasedGameModel
import app.core.domain.feature.scores.model.game.tennis.TennisPlayerResultModel
import ca.talveno.mobile.android.data.scores.deserializer.SportGameDataJsonDeserializer
import ca.talveno.mobile.android.data.scores.entity.SportGameData
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** A game as the scores API sends it, read with the app's deserializer (its format by sport id) and mapped to its model. */
class SportGameMapperTest {
    private val gson = GsonBuilder().registerTypeAdapter(SportGameData::class.java, SportGameDataJsonDeserializer()).create()

    private fun map(json: String) = SportGameMapper().mapFrom(gson.fromJson(json, SportGameData::class.java))

    @Test
    fun aTeamGameHasEachTeamWithItsResultAndATennisMatchItsPlayersSets() {
        val game = map(
            """{"id": "g-1", "sportId": 1, "dateGMT": "2026-03-01T19:00:00",
               "homeEventResult": {"score": 3, "outcome": "Win", "competitor": {"id": "t-1", "name": "Home"}},
               "awayEventResult": {"score": 2, "outcome": "Shootout Loss", "competitor": {"id": "t-2", "name": "Away"}}}"""
        ) as TeamBasedGameModel
        assertEquals("Home", game.homeTeamResult.team.name)
        assertEquals(1, game.homeTeamResult.outcome)
        assertEquals(5, game.awayTeamResult.outcome)

        val match = map(
            """{"id": "m-1", "sportId": 35, "round": 2,
               "player1Result": {"hasWon": true, "sets": [{"setNumber": 1, "games": 6, "result": "win", "tieBreak": "7"}]},
               "player2Result": {"hasWon": false, "sets": [{"setNumber": 1, "games": 7, "result": "loss"}]}}"""
        )
        assertTrue(match is OneOnOneGameModel)
        val one = (match as OneOnOneGameModel).playerOneResult as TennisPlayerResultModel
        assertTrue(one.hasWon())
        assertEquals(listOf(6 to 7), one.sets.map { it.games to it.tieBreak })
    }

    @Test
    fun aTeamGameMissingATeamIsDropped() {
        assertNull(map("""{"id": "g-2", "sportId": 1, "homeEventResult": {"score": 1, "competitor": {"id": "t-1"}}}"""))
    }
}
