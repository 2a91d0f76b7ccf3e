package ca.talveno.mobile.android.details

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartRule
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.waitFor
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A game's event page, as a returning user opens the game's link: the league's event template gives the page, and the
 * stats server's game status says whether the game can be followed in augmented reality.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class EventPageTest {
    @get:Rule
    val start = AppStartRule()

    @Test
    fun anAugmentedRealityGameShowsTheImmersiveHeaderWithItsTitleSubtitleAndWatchButton() {
        start.configure(
            """{"id": "league-hockey", """ to
                """{"id": "league-hockey", "cmsId": {"datacrunch": "nhk"},
                    "style": {"logo": {"url": "https://images.example/nhk.png"}, "eventTemplateId": "hockey-event"}, """,
            """"leagues": [""" to """"templates": [{"id": "hockey-event", "pages": [{"type": "Unknown", "title": "Summary"}]}], "leagues": [""",
        )
        start.serve("stats.sports.broadcaster.example/hockey/nhk/events/501", """{"eventId": "501", "statusID": 1, "sportId": 2, "isTsnARCompatible": true}""")
        start.startReturningUser()
        val screen = start.openLink("event/NHK/501").window.decorView

        val header = waitFor { screen.findViewById<View>(R.id.immersive_ar_game_header)?.takeIf { it.isShown && AppHost.texts(it).isNotEmpty() } }
        // still shown once the game status has surely come (a game that is not augmented reality hides it)
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS); Thread.sleep(50) }
        assertTrue(header.isShown)
        assertEquals(listOf("AUGMENTED REALITY", "FOLLOW THE GAME IN AUGMENTED REALITY", "Follow in augmented reality"), AppHost.texts(header))
    }

    /** The [template]'s pages for the league's events, the game 701 (Gulls 5, Peaks 3) opened from [link]. */
    private fun openGame(template: String, link: String): View {
        start.configure(
            """{"id": "league-hockey", """ to
                """{"id": "league-hockey", "cmsId": {"datacrunch": "nhk"}, "style": {"logo": {"url": ""}, "eventTemplateId": "hockey-event"}, """,
            """"leagues": [""" to """"templates": [{"id": "hockey-event", "pages": [$template]}], "leagues": [""",
        )
        fun team(id: Int, name: String, abbreviation: String) = """{"competitorId": $id, "seoIdentifier": "${name.lowercase()}", "name": "$name", "shortName": "$name", "abbreviation": "$abbreviation"}"""
        start.serve("stats.sports.broadcaster.example/hockey/nhk/events/701/index.json",
            """{"eventId": "701", "statusID": 4, "sportId": 2, "dateGMT": "2026-12-18T00:00:00",
                "homeEventResult": {"competitor": ${team(11, "Gulls", "HCG")}, "score": 5}, "awayEventResult": {"competitor": ${team(12, "Peaks", "SUP")}, "score": 3}}""")
        start.serve("next-gen.sports.broadcaster.example/v2/hockey/nhk/events/701/timeline",
            """{"eventId": 701, "status": "Final", "time": {"period": 3, "minutes": 20, "seconds": 0}, "topCompetitor": ${team(12, "Peaks", "SUP")}, "bottomCompetitor": ${team(11, "Gulls", "HCG")},
                "timelinePlays": [{"playType": "GOAL", "playDetails": "Wrist shot", "time": "04:12", "period": 1, "minutes": 4, "seconds": 12, "sequence": 1,
                    "playerDetails": {"playerId": 31, "firstName": "Rowan", "lastName": "Keller", "seoIdentifier": "rowan-keller", "competitorId": 11}},
                  {"playType": "GOAL", "playDetails": "Slap shot", "time": "11:40", "period": 1, "minutes": 11, "seconds": 40, "sequence": 2,
                    "playerDetails": {"playerId": 42, "firstName": "Theo", "lastName": "Varga", "seoIdentifier": "theo-varga", "competitorId": 12}}]}""")
        fun goal(id: Int, team: Int, homeAway: String, by: String, home: Int, away: Int) =
            """{"competitorId": $team, "homeAway": "$homeAway", "playTitle": "Goal by $by", "playDetails": "Shot", "formattedTime": "04:12", "homeScore": $home, "awayScore": $away, "goal": true, "playId": $id}"""
        start.serve("stats.sports.broadcaster.example/hockey/nhk/events/701/scoringsummary",
            """{"homeCompetitor": ${team(11, "Gulls", "HCG")}, "awayCompetitor": ${team(12, "Peaks", "SUP")}, "groupedPlays": {"1": {"periodTitle": "1st Period", "homeScore": 1, "awayScore": 1,
                "plays": [${goal(100, 11, "home", "Keller", 1, 0)}, ${goal(101, 12, "away", "Varga", 1, 1)}]}}}""")
        start.startReturningUser()
        return start.openLink(link).window.decorView
    }

    @Test
    fun theGameHeaderHidesItsLoadingViewOnceTheGameHasLoaded() {
        val screen = openGame("""{"type": "Unknown", "title": "Summary"}""", "event/NHK/701")

        waitFor { AppHost.texts(screen).takeIf { "HCG" in it } }
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS) }
        // The logos' loading squares (view_league_event_details_header_loading's shimmer) stayed over the loaded game.
        assertFalse(screen.findViewById<View>(R.id.shimmer_left_image).isShown)
    }

    @Test
    @Config(qualifiers = "h1000dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theTimelinePageShowsTheTimelineAndItsNotablePlays() {
        val period = """{"regularTimePeriods": 3, "periodLengthSeconds": 1200, "overtimePeriodLengthSeconds": 300, "overtimePeriods": 1}"""
        start.configure("""{"id": "league-hockey", """ to """{"id": "league-hockey", "rules": {"regularSeason": $period, "playoffs": $period, "preSeason": $period}, """)
        val screen = openGame("""{"type": "Timeline", "title": "Timeline", "url": "hockey/nhk/events/{eventId}/timeline", "leagueDatacrunchId": "nhk"}""", "event/NHK/701/Timeline")

        // Both plays laid out in the list (it stood 0x0 beside the scroll view).
        val plays = waitFor { screen.findViewById<RecyclerView>(R.id.notable_plays)?.takeIf { AppHost.texts(it).containsAll(listOf("R. Keller", "T. Varga")) } }
        assertTrue(plays.height > 0)
        // The end's label stands whole above the list (the markers' layer cut it in half at the timeline's end).
        val end = waitFor { screen.findViewById<ViewGroup>(R.id.markers)?.children?.lastOrNull()?.takeIf { (it as TextView).text.toString() == "60'" } }
        val shown = Rect().also { end.getGlobalVisibleRect(it) }
        assertTrue(shown.height() >= end.height)
        assertTrue(shown.bottom <= IntArray(2).also { plays.getLocationOnScreen(it) }[1])
    }

    @Test
    fun theScoringSummaryShowsEachGoalOnItsOwnRow() {
        val screen = openGame(
            """{"type": "Widgets", "title": "Summary", "widgets": [{"type": "ScoringSummary", "url": "https://stats.sports.broadcaster.example/hockey/nhk/events/{eventId}/scoringsummary"}]}""",
            "event/NHK/701",
        )

        waitFor { AppHost.texts(screen).takeIf { it.any { t -> "Keller" in t } && it.any { t -> "Varga" in t } } }
        // The page stands under the game header (the player's layout params, set on resume, took it to the top).
        fun View.y() = IntArray(2).also { getLocationOnScreen(it) }[1]
        val header = screen.findViewById<View>(R.id.game_header)
        assertTrue(screen.findViewById<View>(R.id.page_container).y() >= header.y() + header.height)
        // A goal's score box: the first team's score, the separator, the second team's (it read "0 1 -").
        assertEquals(listOf("0", "-", "1"), AppHost.texts(screen).dropWhile { "Keller" !in it }.drop(1).take(3))
    }
}
