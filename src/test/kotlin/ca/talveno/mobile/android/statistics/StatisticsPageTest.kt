package ca.talveno.mobile.android.statistics

import android.view.View
import android.widget.TextView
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
 * A league's statistics page of the configuration, as a returning user opens its section from the app's link: the
 * stats server's rows in the page's table, under the table's title, across the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StatisticsPageTest {
    @get:Rule
    val start = AppStartRule()

    @Test
    fun aLoadedStatisticsPageShowsItsTableTitleColumnsAndRows() {
        // The Scores section's page: the league's player stats, one table of two columns.
        start.configure(
            """{"id": "league-hockey", """ to """{"id": "league-hockey", "cmsId": {"datacrunch": "nhk"}, """,
            """{"type": "Unknown", "title": "Scores"}""" to
                """{"type": "Statistics", "title": "Scores", "dataType": "stats", "leagueDatacrunchId": "nhk",
                    "statistics": [{"title": "Skaters", "url": "hockey/nhk/players",
                        "columns": [{"id": "name", "shortName": "Player", "type": "TEXT"}, {"id": "goals", "shortName": "G", "type": "NUMBER"}]}]}""",
        )
        start.serve(
            "stats.sports.broadcaster.example/hockey/nhk/players",
            """[{"stats": {"name": "Auston Matthews", "goals": "41"}}, {"stats": {"name": "Nick Suzuki", "goals": "30"}}]""",
        )
        start.startReturningUser()
        val screen = start.openLink("page/Scores").window.decorView

        val table = waitFor { screen.findViewById<RecyclerView>(R.id.table)?.takeIf { "41" in AppHost.texts(it) } }
        assertTrue(AppHost.texts(table).containsAll(listOf("Player", "G", "Auston Matthews", "41", "Nick Suzuki", "30")))
        assertEquals("Skaters", (table.parent as View).findViewById<TextView>(R.id.title).text.toString())
        assertTrue("the table spans the page, not its columns' width", table.width > screen.width / 2)
    }
}
