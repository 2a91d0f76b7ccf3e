package ca.talveno.mobile.android.statistics

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartStatics
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.main.activity.MainActivity
import ca.talveno.mobile.android.startup.activity.StartupActivity
import ca.talveno.mobile.android.waitFor
import contentserver.ContentServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A league's statistics page of the configuration, as a returning user opens its section from the app's link: the
 * stats server's rows in the page's table, under the table's title.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StatisticsPageTest {
    @get:Rule
    val data = TemporaryFolder()

    @get:Rule
    val appStatics = AppStartStatics()
    private lateinit var server: ContentServer

    @After
    fun stop() {
        server.stop()
        System.clearProperty("content.server.url")
    }

    @Test
    fun aLoadedStatisticsPageShowsItsTableTitleColumnsAndRows() {
        File(javaClass.getResource("/start-data")!!.toURI()).copyRecursively(data.root)
        // The Scores section's page: the league's player stats, one table of two columns.
        val configuration = File(data.root, "apps-configs.sports.broadcaster.example/sports/config/release/5.1.0/tsn/config.json")
        configuration.writeText(
            configuration.readText().replace(
                """{"id": "league-hockey", """, """{"id": "league-hockey", "cmsId": {"datacrunch": "nhk"}, """
            ).replace(
                """{"type": "Unknown", "title": "Scores"}""",
                """{"type": "Statistics", "title": "Scores", "dataType": "stats", "leagueDatacrunchId": "nhk",
                    "statistics": [{"title": "Skaters", "url": "hockey/nhk/players",
                        "columns": [{"id": "name", "shortName": "Player", "type": "TEXT"}, {"id": "goals", "shortName": "G", "type": "NUMBER"}]}]}""",
            )
        )
        File(data.root, "stats.sports.broadcaster.example/hockey/nhk/players").apply { parentFile.mkdirs() }.writeText(
            """[{"stats": {"name": "Auston Matthews", "goals": "41"}}, {"stats": {"name": "Nick Suzuki", "goals": "30"}}]"""
        )
        server = ContentServer(data.root).start()
        System.setProperty("content.server.url", server.url)
        val app = RuntimeEnvironment.getApplication()
        AppHost.restorePreferences(app, data.root)
        AppHost.start(app)
        Robolectric.buildActivity(StartupActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        Robolectric.buildActivity(MainActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }).setup()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("talveno://ca.talveno.mobile.android/page/Scores")).setPackage(app.packageName)
        val screen = Robolectric.buildActivity(MainActivity::class.java, link).setup().get().window.decorView

        val table = waitFor { screen.findViewById<RecyclerView>(R.id.table)?.takeIf { "41" in AppHost.texts(it) } }
        assertTrue(AppHost.texts(table).containsAll(listOf("Player", "G", "Auston Matthews", "41", "Nick Suzuki", "30")))
        assertEquals("Skaters", (table.parent as View).findViewById<TextView>(R.id.title).text.toString())
    }
}
