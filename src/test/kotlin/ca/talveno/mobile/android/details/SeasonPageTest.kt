package ca.talveno.mobile.android.details

import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartRule
import ca.talveno.mobile.android.databinding.ViewScheduleRacingFutureBinding
import ca.talveno.mobile.android.databinding.ViewScheduleRacingMainBinding
import ca.talveno.mobile.android.databinding.ViewScheduleRacingPastBinding
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.players.PlayerScreenRule
import ca.talveno.mobile.android.players.ShadowSurfaceViewWithSurface
import ca.talveno.mobile.android.waitFor
import ca.zenvazo.jasper.common.ui.JasperMobilePlayerView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A racing league's season page, as a returning user opens the league's link: the configuration makes the league's
 * events a season, and the stats server's schedule fills the carousel, a row a kind of event; the active race's
 * highlight shows in the inline player's thumbnail, and a tap on it plays the highlight inline.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [ShadowSurfaceViewWithSurface::class])
class SeasonPageTest {
    @get:Rule
    val start = AppStartRule()

    // A tap starts the Jasper player, which asks its activity's display for the HDR formats (a device's activity has
    // one); a crash then fails the test, where Crashlytics, the start's last handler, would end the tests' JVM.
    @get:Rule
    val playerScreen = PlayerScreenRule()

    /** The active race's status with one highlight, which needs no sign-in. */
    private val activeRaceHighlight =
        """{"eventId": "2", "statusID": 2, "sportId": 1, "videosTsn": [{"id": "h1", "videoId": 77, "title": "The start",
            "thumbnailUrl": "https://images.example/start.jpg", "brand": "tsn", "type": "highlight", "live": false, "requireAuth": false}]}"""

    /** The league's link opened in the running app of a returning user; [tournament], the active race's status, if any. */
    private fun openSeasonPage(tournament: String? = null): View {
        // The player's data beside the start data: the brand's player configuration, the content API's content 77 and its manifest
        File(javaClass.getResource("/jasper-streaming")!!.toURI()).copyRecursively(start.data)
        start.configure(
            """"leagues": [""" to
                """"templates": [{"id": "racing-season", "pages": [{"type": "Unknown", "title": "Results"}]}],
                "leagues": [{"id": "league-racing", "fullName": "Open Wheel Series", "shortName": "Open Wheel", "abbreviation": "OWS",
                    "sportType": "racing", "cmsId": {"datacrunch": "ows"}, "eventNavigationType": "season",
                    "style": {"logo": {"url": "https://images.example/ows.png"}, "eventTemplateId": "racing-season"}},""",
        )
        // The league's season as the stats server gives it: a race run (its winning time), the active one, one to come.
        val stats = File(start.data, "stats.sports.broadcaster.example/racing/ows").apply { mkdirs() }
        File(stats, "schedule").writeText(
            """[{"eventId": 1, "eventName": "Harbour Grand Prix", "status": "Final", "startDate": "2026-05-10T12:00:00.000Z",
                 "winningTime": "1:32:10.5", "championShortName": "L. Moreau"},
               {"eventId": 2, "eventName": "Summit Grand Prix", "status": "In Progress", "startDate": "2026-06-07T12:00:00.000Z", "isActive": true},
               {"eventId": 3, "eventName": "Coastal Grand Prix", "status": "Scheduled", "startDate": "2026-07-05T12:00:00.000Z"}]"""
        )
        tournament?.let { File(stats, "tournaments/2").apply { parentFile.mkdirs() }.writeText(it) }
        start.serve("capi.media-platform.example/destinations/tsn_digital/platforms/android/bond/contents/77/contentPackages/5/manifest.mpd", "${start.url}/media/manifest.mpd")
        start.startReturningUser()
        return start.openLink("league/OWS").window.decorView
    }

    @Test
    fun aRacingSeasonPageShowsItsPastMainAndFutureEventsInTheCarousel() {
        val screen = openSeasonPage()

        val carousel = waitFor { screen.findViewById<RecyclerView>(R.id.carousel_items)?.takeIf { it.isShown && it.childCount == 3 } }
        val rows = (0 until 3).map { carousel.layoutManager!!.findViewByPosition(it)!! }
        val bindings = rows.map { DataBindingUtil.getBinding<ViewDataBinding>(it) }
        assertTrue(bindings[0] is ViewScheduleRacingPastBinding)
        assertTrue(bindings[1] is ViewScheduleRacingMainBinding)
        assertTrue(bindings[2] is ViewScheduleRacingFutureBinding)
        // past: its round, its name (Grand Prix shortened), the winner's caption over the champion, the results' caption
        assertEquals(listOf("Round 1", "Harbour GP", "Winner", "L. Moreau", "Results"), AppHost.texts(rows[0]))
        // the active event: round and date, name, status; the page selects it
        assertEquals(listOf("Round 2 / Jun 7", "Summit GP", "Status: In Progress"), AppHost.texts(rows[1]))
        assertTrue(rows[1].isSelected)
        assertFalse(rows[0].isSelected)
        // to come: its date and name
        assertEquals(listOf("Jul 5", "Coastal GP"), AppHost.texts(rows[2]))
        // the season keeps the immersive header hidden
        assertEquals(View.GONE, screen.findViewById<View>(R.id.immersive_ar_game_header).visibility)
    }

    @Test
    fun theActiveRacesHighlightShowsInThePlayerThumbnailUnderItsPlayIcon() {
        val screen = openSeasonPage(activeRaceHighlight)

        // the highlight needs no sign-in: the thumbnail shows with the play icon (not the lock) over it
        waitFor {
            screen.findViewById<ImageView>(R.id.thumbnail_icon)
                ?.takeIf { it.isShown && it.drawable?.let { icon -> shadowOf(icon).createdFromResId } == R.drawable.ic_play_transparent }
        }
        assertTrue(screen.findViewById<View>(R.id.player_view_thumbnail).isShown)
    }

    @Test
    fun aTapOnTheThumbnailPlaysTheHighlightInTheInlinePlayer() {
        val screen = openSeasonPage(activeRaceHighlight)
        val thumbnail = waitFor { screen.findViewById<View>(R.id.player_view_thumbnail)?.takeIf { it.isShown } }
        val player = screen.findViewById<InlinePlayerView>(R.id.player_swipe_dismiss).getChildAt(0) as JasperMobilePlayerView

        thumbnail.performClick()

        // the thumbnail gives way to the inline player, which plays the highlight (content 77 and its manifest)
        waitFor { player.playerView.player?.takeIf { it.isPlaying } }
        assertTrue(player.isShown)
        assertFalse(thumbnail.isShown)
    }
}
