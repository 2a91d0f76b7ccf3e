package ca.talveno.mobile.android.details

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.compose.ui.geometry.Rect
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartRule
import ca.talveno.mobile.android.composeBounds
import ca.talveno.mobile.android.composeDescriptions
import ca.talveno.mobile.android.contrastIn
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.modal.ModalActivity
import ca.talveno.mobile.android.tapText
import ca.talveno.mobile.android.waitFor
import ca.talveno.mobile.android.waitForDescriptions
import ca.talveno.mobile.android.waitForTexts
import com.dralanor.trikot.viewmodels.PickerItemViewModel
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The league's, a team's and a player's pages, and the league's injuries, as a returning user opens them from the
 * app's links; the configuration gives the hockey league its league, team and player templates.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SportPagesTest {
    @get:Rule
    val start = AppStartRule()

    private fun file(path: String, text: String) = start.serve("stats.sports.broadcaster.example/$path", text)

    /** The [link] opened in the running app; [scoresPage] is the Scores section's page. */
    private fun open(link: String, scoresPage: String = """{"type": "Unknown", "title": "Scores"}"""): View {
        val skaters = """"columns": [{"id": "name", "shortName": "Player", "type": "TEXT"}, {"id": "goals", "shortName": "G", "type": "NUMBER"}]"""
        start.configure(
            """{"id": "league-hockey", """ to
                """{"id": "league-hockey", "cmsId": {"datacrunch": "nhk"},
                    "style": {"logo": {"url": ""}, "leagueTemplateId": "hockey-league", "teamTemplateId": "hockey-team", "playerTemplateId": "hockey-player"}, """,
            """"abbreviation": "HCG"""" to """"abbreviation": "HCG", "competitorId": 11, "style": {"logo": {"url": ""}, "teamTemplateId": "hockey-team"}""",
            """{"type": "Unknown", "title": "Scores"}""" to scoresPage,
            // The bio's rows for the league's sport.
            """"navigation":""" to """"widgets": [{"type": "BioInfo", "sports": {"hockey": {"info": [{"type": "Regular", "title": "Shoots", "valueKey": "shoots"}, {"type": "Regular", "title": "Height", "valueKey": "height"}]}}}], "navigation":""",
            """"sports": [""" to
                """"templates": [
                        {"id": "hockey-league", "pages": [{"type": "Statistics", "title": "Stats", "dataType": "stats", "leagueDatacrunchId": "nhk",
                            "statistics": [{"title": "Skaters", "url": "hockey/nhk/skaters", $skaters}]}]},
                        {"id": "hockey-team", "pages": [{"type": "Statistics", "title": "Roster", "dataType": "stats", "leagueDatacrunchId": "nhk",
                            "statistics": [{"title": "Team skaters", "url": "hockey/nhk/competitors/{model.competitorId}/players", $skaters}]}]},
                        {"id": "hockey-player", "pages": [{"type": "Widgets", "title": "Bio",
                            "widgets": [{"type": "Bio", "url": "https://stats.sports.broadcaster.example/players/{model.playerId}/bio"}]}]}],
                    "sports": [""",
        )
        val app = start.launch()
        start.startMain()
        val main = start.openLink(link)
        // A section that the bottom bar lacks opens in its own screen.
        return shadowOf(app).nextStartedActivity?.let { Robolectric.buildActivity(ModalActivity::class.java, it).setup().get().window.decorView }
            ?: main.window.decorView
    }

    private fun table(screen: View, shown: String) = waitFor { screen.findViewById<RecyclerView>(R.id.table)?.takeIf { shown in AppHost.texts(it) } }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theLeaguePageShowsItsFirstPagesRowsUnderItsTopBar() {
        file("hockey/nhk/skaters", """[{"stats": {"name": "Rowan Keller", "goals": "27"}}]""")
        val screen = open("league/NHK")

        val rows = table(screen, "27")
        assertEquals(listOf("Player", "G", "Rowan Keller", "27"), AppHost.texts(rows))
        // The top bar of a league with no colour: its back button in white, over black.
        val bar = generateSequence(rows as View) { it.parent as? View }.firstNotNullOf { it.findViewById<View>(R.id.compose_toolbar) }
        val drawn = Bitmap.createBitmap(bar.width, bar.height, Bitmap.Config.ARGB_8888).also { bar.draw(Canvas(it)) }
        val dp = bar.resources.displayMetrics.density
        assertEquals(listOf(Color.BLACK, Color.WHITE), listOf(drawn.getPixel(1, 1), drawn.getPixel((28 * dp).toInt(), (28 * dp).toInt())))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theLeaguesFavouriteButtonDrawsOnApartFromOff() {
        val screen = open("league/NHK")
        val bar = waitFor { AppHost.layoutCompose(screen); screen.findViewById<View>(R.id.compose_toolbar)?.takeIf { "Favourite, off" in composeDescriptions(it) } }
        fun drawn() = Bitmap.createBitmap(bar.width, bar.height, Bitmap.Config.ARGB_8888).also { bar.draw(Canvas(it)) }
        val off = drawn()

        tapText(bar, "Favourite, off")
        waitForDescriptions(bar) { "Favourite, on" in it }
        assertFalse(off.sameAs(drawn()))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTeamsHeaderShowsItsConfiguredCompetitor() {
        file("hockey/nhk/competitors/11/index.json", """{"id": "11", "competitor": {"competitorId": 11, "name": "Harbour City Gulls", "recordOverall": "20-8-3", "ranking": "1st"}}""")
        file("hockey/nhk/competitors/11/players", """[{"stats": {"name": "Theo Varga", "goals": "12"}}]""")
        val screen = open("team/team-gulls")

        table(screen, "Theo Varga")
        val info = waitFor { screen.findViewById<TextView>(R.id.team_info).takeIf { it.text.isNotEmpty() } }
        assertEquals("20-8-3 (1st)", info.text.toString())
        // Readable on the header's background.
        val at = IntArray(2).also(info::getLocationInWindow)
        val contrast = contrastIn(screen, Rect(at[0].toFloat(), at[1].toFloat(), at[0] + info.width.toFloat(), at[1] + info.height.toFloat()))
        assertTrue("the team's record's contrast $contrast", contrast >= 4.5)
    }

    @Test
    fun aPlayersPageShowsHisBioAndPicksHimAmongHisTeamsPlayers() {
        val keller = """"playerId": 31, "seoIdentifier": "rowan-keller", "firstName": "Rowan", "lastName": "Keller", "number": 17, "competitorId": 11"""
        file("hockey/nhk/players/31", "{$keller}")
        file(
            "hockey/nhk/players/index.json",
            """[{"competitor": {"competitorId": 11, "name": "Harbour City Gulls"}, "players": [
                {"playerId": 30, "seoIdentifier": "ilya-brandt", "firstName": "Ilya", "lastName": "Brandt", "number": 9}, {$keller}]}]""",
        )
        file("players/31/bio", """{"shoots": "Left", "height": "6'1"}""")
        val screen = open("team-player/NHK/rowan-keller/31")

        val picker = waitFor { screen.findViewById<Spinner>(R.id.picker)?.takeIf { it.isShown && it.count == 2 } }
        assertEquals("Keller, Rowan", waitFor { (picker.selectedItem as? PickerItemViewModel<*>)?.displayName })
        waitFor { AppHost.texts(screen).takeIf { "Shoots: Left" in it && "Height: 6'1" in it } }
        // The page's own first layout picked no other player (Brandt, the first): Keller's page stays.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS) }
        assertEquals("Keller, Rowan", (screen.findViewById<Spinner>(R.id.picker).selectedItem as PickerItemViewModel<*>).displayName)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aDraftPageWhosePicksFailShowsARetryThatReads() {
        // A Draft section after Scores: the bottom bar lacks it, so it opens in its own (dark) screen; its picks 404.
        val screen = open("page/Draft", """{"type": "Unknown", "title": "Scores"}]},
            {"type": "Scores", "title": "Draft", "pages": [{"type": "DraftTracker", "title": "Draft", "leagueDatacrunchId": "nhk"}""")

        waitForTexts(screen) { "RETRY" in it }
        val contrast = contrastIn(screen, composeBounds(screen, "RETRY"))
        assertTrue("RETRY's contrast $contrast", contrast >= 4.5)
    }

    @Test
    fun theInjuriesPageShowsThePickedTeamsInjuredPlayers() {
        fun injury(team: Int, name: String, date: String, status: String) =
            """{"competitor": {"competitorId": $team, "name": "Team $team"}, "playerInjuries": [{"competitorId": $team,
                "player": {"playerId": $team, "lastName": "", "seoIdentifier": "", "displayName": "$name"}, "date": "$date", "status": "$status", "description": "Upper body"}]}"""
        file("hockey/nhk/injuries", "[${injury(11, "Rowan Keller", "2026-12-16", "Day-to-day")}, ${injury(12, "Theo Varga", "2026-12-12", "Out")}]")
        val screen = open(
            "page/Scores",
            """{"type": "Injuries", "title": "Scores", "dataType": "league", "url": "hockey/nhk/injuries", "leagueDatacrunchId": "nhk"}""",
        )
        val list = screen.findViewById<RecyclerView>(R.id.list)

        waitFor { AppHost.texts(list).takeIf { "Rowan Keller" in it && "Theo Varga" in it } }
        val picker = screen.findViewById<Spinner>(R.id.picker)
        picker.setSelection(2)
        waitFor { AppHost.texts(list).takeIf { "Theo Varga" in it && "Rowan Keller" !in it } }
        assertEquals(2, picker.selectedItemPosition)
    }
}
