package ca.talveno.mobile.android.widgets

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartRule
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A widgets page of the configuration, as a returning user opens its section from the app's link: the page lists its
 * widgets, here a player's bio: the rows the configuration's bio settings name for the league's sport, from what the
 * stats server answers for that player; a pull down the page, once the bio's cache has expired, loads it
 * again and stops the spinner.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class WidgetsPageTest {
    @get:Rule
    val start = AppStartRule()

    @Test
    fun theScoresSectionsWidgetsPageShowsThePlayersBioAndAPullReloadsIt() {
        start.configure(
            """"navigation":""" to
                """"widgets": [{"type": "BioInfo", "sports": {"hockey": {"info": [{"type": "Regular", "title": "Shoots", "valueKey": "shoots"}]}}}], "navigation":""",
            """{"id": "league-hockey", """ to """{"id": "league-hockey", "cmsId": {"datacrunch": "nhk"}, """,
            """{"type": "Unknown", "title": "Scores"}""" to
                """{"type": "Widgets", "title": "Scores", "leagueDatacrunchId": "nhk", "playerId": 7, "widgets": [
                    {"type": "Bio", "url": "https://stats.sports.broadcaster.example/players/{model.playerId}/bio"}]}""",
        )
        start.serve("stats.sports.broadcaster.example/players/7/bio", """{"shoots": "Left", "catches": "Right"}""")
        start.startReturningUser()

        val screen = start.openLink("page/Scores").window.decorView

        val shown = waitFor { AppHost.texts(screen).takeIf { texts -> texts.any { "Left" in it } } }
        assertEquals(listOf("Shoots: Left"), shown.filter { "Left" in it })

        // The server's bio changes; once the bio's cache (5 s) has expired, a pull down the page loads it again.
        start.serve("stats.sports.broadcaster.example/players/7/bio", """{"shoots": "Right"}""")
        Thread.sleep(5_100)
        val swipe = screen.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!
        swipe.isRefreshing = true // as a finger's pull leaves it
        // Robolectric draws no frame, so the pull's spinner animation never ends to call this listener: called here.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
        (pull as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { AppHost.texts(screen).takeIf { "Shoots: Right" in it && !swipe.isRefreshing } }
    }
}
