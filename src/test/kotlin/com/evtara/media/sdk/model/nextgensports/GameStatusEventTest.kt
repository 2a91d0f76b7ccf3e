package com.evtara.media.sdk.model.nextgensports

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.NextGenGameStatus
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.NextGenTournament
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A game's status as the scores feed sends it, and the rules the scoreboards read from it. */
class GameStatusEventTest {

    private val json = Json { ignoreUnknownKeys = true; coerceInputValues = true }

    private fun event(extra: String) =
        json.decodeFromString(GameStatusEvent.serializer(), """{"eventId": "e1", "statusID": 2, "sportId": 1 $extra}""")

    @Test
    fun decodesStatusSportAndResults() {
        val event = event(""", "homeEventResult": {"score": 3, "competitor": {"competitorId": 7}, "outcome": "Overtime Win"}""")
        assertEquals(EventStatus.IN_PROGRESS, event.status)
        assertTrue(event.status.started)
        assertEquals(SportType.TEAM, event.sportType)
        val home = event.sealedHomeResult as GameStatusEvent.SealedResult.Result
        assertEquals(GameStatusEvent.SealedResult.Result.Outcome.OVERTIME_WIN, home.outcome)
        assertEquals(GameStatusEvent.SealedResult.NoResult, event.sealedAwayResult)
    }

    @Test
    fun unmappedStatusCodesAndSportIdsFallBack() {
        assertEquals(EventStatus.UNKNOWN, event(""", "statusID": 19""").status)
        assertEquals(SportType.TENNIS, event(""", "sportId": 35""").sportType)
        assertEquals(SportType.PLAYER, event(""", "sportId": 42""").sportType)
    }

    @Test
    fun oddsLinkTheFavouriteAndFallBackToTheFrenchOdds() {
        val results = """, "homeEventResult": {"competitor": {"competitorId": 7}}, "awayEventResult": {"competitor": {"competitorId": 8}}"""
        val english = event("""$results, "eventOdds": {"favoriteCompetitorId": 8, "favoritePoints": "-1.5", "total": "5.5"}""")
        val linked = english.sealedEventOdds as GameStatusEvent.SealedEventOdds.EventOddsLinkedValue
        assertEquals(8, linked.competitor.competitorId)
        assertEquals("5.5", linked.total)

        val french = event("""$results, "eventOdds": {"favoriteCompetitorId": 9, "favoritePoints": "-1,5", "favoriteCompetitorIdFr": 7, "favoritePointsFr": "-2,5", "totalFr": "6,5"}""")
        val linkedFr = french.sealedEventOdds as GameStatusEvent.SealedEventOdds.EventOddsLinkedValue
        assertEquals(7, linkedFr.competitor.competitorId)
        assertEquals("-2,5", linkedFr.favoritePoints)
        assertEquals("6,5", linkedFr.total)

        val none = event("""$results, "eventOdds": {"favoriteCompetitorId": 9, "favoritePoints": "-1"}""")
        assertEquals(GameStatusEvent.SealedEventOdds.NoEventOddsValue, none.sealedEventOdds)
    }

    @Test
    fun nextGenScoreboardListsGamesAndTournaments() {
        val events = json.decodeFromString(
            ListSerializer(SealedGameEventStatus.NextGenEvent.serializer()),
            """[{"type": "game", "eventId": "g1", "statusId": 4, "sportId": 35,
                 "event": {"title": "Final", "firstResult": {"score": 2, "competitor": {"competitorId": 7}}}},
                {"type": "tournament", "eventId": "t1", "statusId": 0,
                 "players": [{"player": {"lastName": "Doe", "seoIdentifier": "doe"}, "stats": {"place": "1", "placeDisplay": "T1"}}]}]""",
        )
        val game = events[0] as NextGenGameStatus
        assertEquals(EventStatus.FINAL, game.status)
        assertEquals(SportType.TENNIS, game.sportType)
        assertEquals("Final", game.localizedEventTitle.fr)
        assertEquals(7, game.event.firstResult?.toTeamResult()?.competitor?.competitorId)
        val tournament = events[1] as NextGenTournament
        assertEquals(EventStatus.PRE_GAME, tournament.status)
        assertEquals("T1", tournament.playersStats.single().golfStats?.localizePlaceDisplay?.en)
    }
}
