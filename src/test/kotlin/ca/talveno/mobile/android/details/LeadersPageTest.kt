package ca.talveno.mobile.android.details

import android.content.Intent
import android.net.Uri
import android.view.View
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
 * A league's leaders page of the configuration, as a returning user opens its section from the app's link: with the
 * stats server's leaders, a section a stat of the page's group; while the server has none, the error's texts and its retry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LeadersPageTest {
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

    /** The Scores link opened in the running app of a returning user, whose configuration gives that section the league's leaders page. */
    private fun openLeadersPage(): View {
        val configuration = File(data.root, "apps-configs.sports.broadcaster.example/sports/config/release/5.1.0/tsn/config.json")
        configuration.writeText(
            configuration.readText().replace(
                """{"id": "league-hockey", """, """{"id": "league-hockey", "cmsId": {"datacrunch": "nhk"}, """
            ).replace(
                """{"type": "Unknown", "title": "Scores"}""",
                """{"type": "Leaders", "title": "Scores", "url": "hockey/nhk/leaders", "leagueDatacrunchId": "nhk",
                    "sections": [{"statsGroup": {"key": "offense", "label": "Offense"},
                        "stats": [{"key": "goals", "label": "Goals", "abbreviation": "G"}, {"key": "assists", "label": "Assists", "abbreviation": "A"}]}],
                    "seasonType": [{"key": "regularSeason", "label": "Regular season"}]}""",
            )
        )
        server = ContentServer(data.root).start()
        System.setProperty("content.server.url", server.url)
        val app = RuntimeEnvironment.getApplication()
        AppHost.restorePreferences(app, data.root)
        AppHost.start(app)
        Robolectric.buildActivity(StartupActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        val main = waitFor { shadowOf(app).nextStartedActivity }
        Robolectric.buildActivity(MainActivity::class.java, main).setup()

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("talveno://ca.talveno.mobile.android/page/Scores")).setPackage(app.packageName)
        return Robolectric.buildActivity(MainActivity::class.java, link).setup().get().window.decorView
    }

    @Test
    fun aLeadersPageThatFailsToLoadShowsItsErrorAndRetry() {
        File(javaClass.getResource("/start-data")!!.toURI()).copyRecursively(data.root)
        val screen = openLeadersPage()

        waitFor { screen.findViewById<View>(R.id.retryButton)?.takeIf { it.isShown } }
        assertTrue(AppHost.texts(screen).containsAll(listOf("Oops!", "Something went wrong. Please try again later.", "Retry")))
    }

    @Test
    fun aLoadedLeadersPageShowsASectionAStatWithItsLeaderAndTheNext() {
        File(javaClass.getResource("/start-data")!!.toURI()).copyRecursively(data.root)
        // The stats server's leaders of the league: by its upper-cased id, then season type, each stats group's players a stat.
        fun player(first: String, last: String, value: String, rank: Int) =
            """{"player": {"firstName": "$first", "lastName": "$last", "seoIdentifier": "${last.lowercase()}", "number": $rank}, "value": "$value", "rank": $rank}"""
        File(data.root, "stats.sports.broadcaster.example/hockey/nhk/leaders").apply { parentFile.mkdirs() }.writeText(
            """{"NHK": {"regularSeason": [{"statsType": "offense", "stats": {
                "goals": [${player("Auston", "Matthews", "41", 1)}, ${player("Nick", "Suzuki", "30", 2)}],
                "assists": [${player("Mitch", "Marner", "55", 1)}]}}]}}"""
        )
        val screen = openLeadersPage()

        val sections = waitFor { screen.findViewById<RecyclerView>(R.id.leader_sections)?.takeIf { it.childCount == 2 && "30" in AppHost.texts(it.getChildAt(0)) } }
        val goals = AppHost.texts(sections.getChildAt(0))
        assertEquals(listOf("Goals", "Auston", "Matthews", "41"), goals.filter { it in setOf("Goals", "Auston", "Matthews", "41") })
        // the next leader's row: "name, position" in one label (no position given: "-")
        assertTrue(goals.contains("Nick Suzuki, -"))
        assertTrue(AppHost.texts(sections.getChildAt(1)).containsAll(listOf("Assists", "Mitch", "Marner", "55")))
    }
}
