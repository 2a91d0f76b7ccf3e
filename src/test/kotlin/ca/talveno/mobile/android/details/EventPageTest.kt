package ca.talveno.mobile.android.details

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartStatics
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.main.activity.MainActivity
import ca.talveno.mobile.android.startup.activity.StartupActivity
import ca.talveno.mobile.android.waitFor
import contentserver.ContentServer
import java.io.File
import java.util.concurrent.TimeUnit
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
 * A game's event page, as a returning user opens the game's link: the league's event template gives the page, and the
 * stats server's game status says whether the game can be followed in augmented reality.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class EventPageTest {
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
    fun anAugmentedRealityGameShowsTheImmersiveHeaderWithItsTitleAndSubtitle() {
        File(javaClass.getResource("/start-data")!!.toURI()).copyRecursively(data.root)
        val configuration = File(data.root, "apps-configs.sports.broadcaster.example/sports/config/release/5.1.0/tsn/config.json")
        configuration.writeText(
            configuration.readText().replace(
                """{"id": "league-hockey", """,
                """{"id": "league-hockey", "cmsId": {"datacrunch": "nhk"},
                    "style": {"logo": {"url": "https://images.example/nhk.png"}, "eventTemplateId": "hockey-event"}, """
            ).replace(""""leagues": [""", """"templates": [{"id": "hockey-event", "pages": [{"type": "Unknown", "title": "Summary"}]}], "leagues": [""")
        )
        File(data.root, "stats.sports.broadcaster.example/hockey/nhk/events/501").apply { parentFile.mkdirs() }
            .writeText("""{"eventId": "501", "statusID": 1, "sportId": 2, "isTsnARCompatible": true}""")
        server = ContentServer(data.root).start()
        System.setProperty("content.server.url", server.url)
        val app = RuntimeEnvironment.getApplication()
        AppHost.restorePreferences(app, data.root)
        AppHost.start(app)
        Robolectric.buildActivity(StartupActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        Robolectric.buildActivity(MainActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }).setup()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("talveno://ca.talveno.mobile.android/event/NHK/501")).setPackage(app.packageName)
        val screen = Robolectric.buildActivity(MainActivity::class.java, link).setup().get().window.decorView

        val header = waitFor { screen.findViewById<View>(R.id.immersive_ar_game_header)?.takeIf { it.isShown && AppHost.texts(it).isNotEmpty() } }
        // still shown once the game status has surely come (a game that is not augmented reality hides it)
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS); Thread.sleep(50) }
        assertTrue(header.isShown)
        assertEquals(listOf("AUGMENTED REALITY", "FOLLOW THE GAME IN AUGMENTED REALITY"), AppHost.texts(header))
    }
}
