package ca.talveno.mobile.android.search

import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartStatics
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.main.activity.MainActivity
import ca.talveno.mobile.android.startup.activity.StartupActivity
import ca.talveno.mobile.android.waitFor
import ca.talveno.mobile.android.waitForTexts
import com.evtara.media.sdk.viewmodel.search.SearchNavigationData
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
 * Search opened in the running app of a returning user with a query (as a link or the main screen's search button
 * opens it, with no screen's analytics context): the configuration's search service's results for it show.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SearchActivityTest {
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
    fun aQueryShowsTheSearchServicesStories() {
        File(javaClass.getResource("/start-data")!!.toURI()).copyRecursively(data.root)
        val configuration = File(data.root, "apps-configs.sports.broadcaster.example/sports/config/release/5.1.0/tsn/config.json")
        configuration.writeText(
            configuration.readText().replace(""""arcxp": {""", """"queryly": {"baseUrl": "https://search.broadcaster.example/search", "querylyKey": "key"}, "arcxp": {""")
        )
        File(data.root, "search.broadcaster.example/search/index.json").apply { parentFile.mkdirs() }.writeText(
            """{"items": [{"_id": "s1", "title": "Gulls clinch the division", "image": "", "pubdateunix": 1797542100, "type": "story"},
                {"_id": "s2", "title": "Gulls captain out three weeks", "image": "", "pubdateunix": 1797455700, "type": "story"}],
               "metadata": {"total": 2, "endindex": 2, "correction": ""}}"""
        )
        server = ContentServer(data.root).start()
        System.setProperty("content.server.url", server.url)
        val app = RuntimeEnvironment.getApplication()
        AppHost.restorePreferences(app, data.root)
        AppHost.start(app)
        Robolectric.buildActivity(StartupActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        Robolectric.buildActivity(MainActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }).setup()

        val intent = SearchActivity.intent(app, SearchNavigationData(query = "gulls"))
        val screen = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get().window.decorView

        waitForTexts(screen) { it.containsAll(listOf("Gulls clinch the division", "Gulls captain out three weeks")) }
    }
}
