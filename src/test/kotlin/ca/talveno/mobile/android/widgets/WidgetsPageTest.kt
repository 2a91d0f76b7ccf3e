package ca.talveno.mobile.android.widgets

import android.content.Intent
import android.net.Uri
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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
 * A widgets page of the configuration, as a returning user opens its section from the app's link: the page lists its
 * widgets, here a player's bio: the rows the configuration's bio settings name for the league's sport, from what the
 * stats server answers for that player; a pull down the page, once the bio's cache has expired, loads it
 * again and stops the spinner.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class WidgetsPageTest {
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
    fun theScoresSectionsWidgetsPageShowsThePlayersBioAndAPullReloadsIt() {
        File(javaClass.getResource("/start-data")!!.toURI()).copyRecursively(data.root)
        val configuration = File(data.root, "apps-configs.sports.broadcaster.example/sports/config/release/5.1.0/tsn/config.json")
        configuration.writeText(
            configuration.readText().replaceFirst(
                "{", """{"widgets": [{"type": "BioInfo", "sports": {"hockey": {"info": [{"type": "Regular", "title": "Shoots", "valueKey": "shoots"}]}}}],"""
            ).replace(
                """{"id": "league-hockey", """, """{"id": "league-hockey", "cmsId": {"datacrunch": "nhk"}, """
            ).replace(
                """{"type": "Unknown", "title": "Scores"}""",
                """{"type": "Widgets", "title": "Scores", "leagueDatacrunchId": "nhk", "playerId": 7, "widgets": [
                    {"type": "Bio", "url": "https://stats.sports.broadcaster.example/players/{model.playerId}/bio"}]}""",
            )
        )
        File(data.root, "stats.sports.broadcaster.example/players/7/bio").apply { parentFile.mkdirs() }
            .writeText("""{"shoots": "Left", "catches": "Right"}""")
        server = ContentServer(data.root).start()
        System.setProperty("content.server.url", server.url)
        val app = RuntimeEnvironment.getApplication()
        AppHost.restorePreferences(app, data.root)
        AppHost.start(app)
        Robolectric.buildActivity(StartupActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        val main = waitFor { shadowOf(app).nextStartedActivity }
        Robolectric.buildActivity(MainActivity::class.java, main).setup()

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("talveno://ca.talveno.mobile.android/page/Scores")).setPackage(app.packageName)
        val screen = Robolectric.buildActivity(MainActivity::class.java, link).setup().get().window.decorView

        val shown = waitFor { AppHost.texts(screen).takeIf { texts -> texts.any { "Left" in it } } }
        assertEquals(listOf("Shoots: Left"), shown.filter { "Left" in it })

        // The server's bio changes; once the bio's cache (5 s) has expired, a pull down the page loads it again.
        File(data.root, "stats.sports.broadcaster.example/players/7/bio").writeText("""{"shoots": "Right"}""")
        Thread.sleep(5_100)
        val swipe = screen.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!
        swipe.isRefreshing = true // as a finger's pull leaves it
        // Robolectric draws no frame, so the pull's spinner animation never ends to call this listener: called here.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
        (pull as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { AppHost.texts(screen).takeIf { "Shoots: Right" in it && !swipe.isRefreshing } }
    }
}
