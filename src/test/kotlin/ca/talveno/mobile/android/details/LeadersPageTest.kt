package ca.talveno.mobile.android.details

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartRule
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A league's leaders page of the configuration, as a returning user opens its section from the app's link: with the
 * stats server's leaders, a section a stat of the page's group; while the server has none, the error's texts and its retry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LeadersPageTest {
    @get:Rule
    val start = AppStartRule()

    /** The Scores link opened in the running app of a returning user, whose configuration gives that section the league's leaders page. */
    private fun openLeadersPage(): View {
        start.configure(
            """{"id": "league-hockey", """ to """{"id": "league-hockey", "cmsId": {"datacrunch": "nhk"}, """,
            """{"type": "Unknown", "title": "Scores"}""" to
                """{"type": "Leaders", "title": "Scores", "url": "hockey/nhk/leaders", "leagueDatacrunchId": "nhk",
                    "sections": [{"statsGroup": {"key": "offense", "label": "Offense"},
                        "stats": [{"key": "goals", "label": "Goals", "abbreviation": "G"}, {"key": "assists", "label": "Assists", "abbreviation": "A"}]}],
                    "seasonType": [{"key": "regularSeason", "label": "Regular season"}]}""",
        )
        start.startReturningUser()
        return start.openLink("page/Scores").window.decorView
    }

    @Test
    fun aLeadersPageThatFailsToLoadShowsItsErrorAndRetry() {
        val screen = openLeadersPage()

        waitFor { screen.findViewById<View>(R.id.retryButton)?.takeIf { it.isShown } }
        assertTrue(AppHost.texts(screen).containsAll(listOf("Oops!", "Something went wrong. Please try again later.", "Retry")))
    }

    @Test
    fun aLoadedLeadersPageShowsASectionAStatWithItsLeaderAndTheNext() {
        // The stats server's leaders of the league: by its upper-cased id, then season type, each stats group's players a stat.
        fun player(first: String, last: String, value: String, rank: Int) =
            """{"player": {"firstName": "$first", "lastName": "$last", "seoIdentifier": "${last.lowercase()}", "number": $rank}, "value": "$value", "rank": $rank}"""
        start.serve(
            "stats.sports.broadcaster.example/hockey/nhk/leaders",
            """{"NHK": {"regularSeason": [{"statsType": "offense", "stats": {
                "goals": [${player("Auston", "Matthews", "41", 1)}, ${player("Nick", "Suzuki", "30", 2)}],
                "assists": [${player("Mitch", "Marner", "55", 1)}]}}]}}""",
        )
        val screen = openLeadersPage()

        val sections = waitFor {
            screen.findViewById<RecyclerView>(R.id.leader_sections)?.takeIf { it.adapter?.itemCount == 2 && it.childCount > 0 && "30" in AppHost.texts(it.getChildAt(0)) }
        }
        val goals = AppHost.texts(sections.getChildAt(0))
        assertEquals(listOf("Goals", "Auston", "Matthews", "41"), goals.filter { it in setOf("Goals", "Auston", "Matthews", "41") })
        // the next leader's row: "name, position" in one label (no position given: "-")
        assertTrue(goals.contains("Nick Suzuki, -"))
        // the second section stands below the screen, under the first
        sections.scrollToPosition(1)
        val assists = waitFor { sections.findViewHolderForAdapterPosition(1)?.itemView }
        assertTrue(AppHost.texts(assists).containsAll(listOf("Assists", "Mitch", "Marner", "55")))
    }
}
