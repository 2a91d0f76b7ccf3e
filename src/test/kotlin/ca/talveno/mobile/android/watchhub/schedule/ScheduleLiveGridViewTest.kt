package ca.talveno.mobile.android.watchhub.schedule

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartStatics
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.main.activity.MainActivity
import ca.talveno.mobile.android.startup.activity.StartupActivity
import ca.talveno.mobile.android.waitFor
import contentserver.ContentServer
import java.io.File
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The live schedule page as a returning user opens it: the grid's header scrolls to the current time slot, and each
 * channel's row shows the program of that slot under it (not the day's first, midnight's).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ScheduleLiveGridViewTest {
    @get:Rule
    val data = TemporaryFolder()

    @get:Rule
    val appStatics = AppStartStatics()
    private lateinit var server: ContentServer
    private val screens = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun stop() {
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
        System.clearProperty("content.server.url")
    }

    @Test
    fun theChannelRowsShowTheProgramOfTheHeadersTimeSlot() {
        File(javaClass.getResource("/start-data")!!.toURI()).copyRecursively(data.root)
        server = ContentServer(data.root).start()
        System.setProperty("content.server.url", server.url)
        val schedule = "capi.media-platform.example/destinations/tsn_digital/platforms/android/channels/tsn1/schedule"
        val now = ZonedDateTime.now()
        val slot = now.truncatedTo(ChronoUnit.HOURS).plusMinutes(if (now.minute < 30) 0L else 30L).toInstant()
        File(data.root, "$schedule/index.json").apply { parentFile.mkdirs() }
            .writeText("""{"Items": [{"Name": "Now Showing", "StartTime": "$slot", "EndTime": "${slot.plusSeconds(5400)}"}]}""")
        // The live channels, which the grid's channels are found in by name.
        val live = "capi.media-platform.example/collections/903/contents"
        File(data.root, "$live/index.json").apply { parentFile.mkdirs() }
            .writeText("""{"Items": [{"Id": 521, "Name": "Channel One", "Type": "stream", "Media": {"Id": 81, "Name": "Channel One live", "Type": "live"}}]}""")
        val configuration = File(data.root, "apps-configs.sports.broadcaster.example/sports/config/release/5.1.0/tsn/config.json")
        configuration.writeText(configuration.readText().replace(
            """{"type": "Scores", "title": "Scores", "pages": [{"type": "Unknown", "title": "Scores"}]}""",
            """{"type": "Schedule", "title": "Listings", "pages": [{"type": "LiveSchedule", "title": "Listings", "daysInPast": 1, "daysInFuture": 1,
                "channels": [{"apiName": "Channel One", "displayName": "Channel One", "logoUrl": "${server.url}/img.example/c1.png"}]}]}""",
        ).replace(
            "\"leagues\": [",
            """"tvSchedule": {"liveCollectionUrl": "${server.url}/$live", "channels": [{"name": "Channel One", "scheduleUrl": "${server.url}/$schedule"}]}, "leagues": [""",
        ))
        val app = RuntimeEnvironment.getApplication()
        AppHost.restorePreferences(app, data.root)
        AppHost.start(app)
        Robolectric.buildActivity(StartupActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        screens += Robolectric.buildActivity(MainActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }).setup()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("talveno://ca.talveno.mobile.android/page/Listings")).setPackage(app.packageName)
        val screen = Robolectric.buildActivity(MainActivity::class.java, link).setup().also { screens += it }.get().window.decorView

        // The program is laid out inside the screen (a row's items off its visible part are not placed).
        waitFor {
            AppHost.layoutCompose(screen)
            shownNodes(screen).find { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Now Showing" } == true &&
                    node.boundsInRoot.let { it.width > 0 && it.left < screen.width && it.right > 0 }
            }
        }
    }

    private fun shownNodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { nodes ->
            nodes.flatMap { it.children }.takeIf { it.isNotEmpty() }
        }.flatten().toList()
        is ViewGroup -> (0 until view.childCount).flatMap { shownNodes(view.getChildAt(it)) }
        else -> emptyList()
    }
}
