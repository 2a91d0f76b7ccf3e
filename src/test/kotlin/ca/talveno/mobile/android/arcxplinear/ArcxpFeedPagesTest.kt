package ca.talveno.mobile.android.arcxplinear

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartStatics
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.main.activity.MainActivity
import ca.talveno.mobile.android.startup.activity.StartupActivity
import ca.talveno.mobile.android.waitFor
import ca.talveno.mobile.android.waitForTexts
import contentserver.ContentServer
import java.io.File
import org.junit.After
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
 * The ArcXP feeds of sports pages, as a returning user opens them from the app's links: the For You section's feed of
 * the user's favourites shows the stories that ArcXP's sports feed gives for them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ArcxpFeedPagesTest {
    @get:Rule
    val data = TemporaryFolder()

    @get:Rule
    val appStatics = AppStartStatics()
    private lateinit var server: ContentServer

    /**
     * A first page longer than the screen and the pager's prefetch distance: no next page is asked for (the content server
     * answers every page with the same file, so a short feed would be paged without end).
     */
    private val stories = (1..30).joinToString(prefix = "[", postfix = "]") {
        """{"_id": "s$it", "type": "story", "display_date": "2026-12-17T10:00:00Z", "headlines": {"basic": "Story $it"}}"""
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("content.server.url")
    }

    /**
     * [link] opened in the running app of a returning user, whose configuration [configure] changes (the hockey league is
     * ArcXP's `hockey`) and whose favourites are [favourites]; ArcXP's sports feed under [feed] gives [stories].
     */
    private fun open(link: String, feed: String, favourites: String = "", configure: (String) -> String): View {
        File(javaClass.getResource("/start-data")!!.toURI()).copyRecursively(data.root)
        val preferences = File(data.root, "shared_prefs/ca.talveno.mobile.android_preferences.xml")
        preferences.writeText(preferences.readText().replace("</map>", """<string name="FAVOURITES_KEY">[$favourites]</string></map>"""))
        val configuration = File(data.root, "apps-configs.sports.broadcaster.example/sports/config/release/5.1.0/tsn/config.json")
        configuration.writeText(configure(configuration.readText().replace("""{"id": "league-hockey", """, """{"id": "league-hockey", "cmsId": {"arcxp": "hockey"}, """)))
        File(data.root, "www.broadcaster.example/arc/outboundfeeds/my-feed-sports/$feed/index.json").apply { parentFile.mkdirs() }.writeText(stories)
        server = ContentServer(data.root).start()
        System.setProperty("content.server.url", server.url)
        val app = RuntimeEnvironment.getApplication()
        // Animations off, as the start does: the looper would draw a feed's infinite loading animation without end.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        AppHost.restorePreferences(app, data.root)
        AppHost.start(app)
        Robolectric.buildActivity(StartupActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        Robolectric.buildActivity(MainActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }).setup()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().window.decorView
    }

    @Test
    fun theForYouSectionShowsTheFeedOfTheUsersFavourites() {
        val favourites = """{"id":"league-hockey"},{"id":"team-gulls"}"""
        val screen = open("talveno://ca.talveno.mobile.android/page/For%20You", "leagues/hockey/teams/harbour-city-gulls", favourites) {
            it.replace(
                """{"type": "Scores", "title": "Scores", "pages": [{"type": "Unknown", "title": "Scores"}]}""",
                """{"type": "Feed", "title": "For You", "pages": [{"type": "ArcxpPersonalized", "title": "My Feed"}]}""",
            ).replace("""{"id": "team-gulls", """, """{"id": "team-gulls", "cmsId": {"arcxp": "harbour-city-gulls"}, """)
        }

        waitForTexts(screen) { it.containsAll(listOf("Story 1", "Story 2")) }
    }
}
