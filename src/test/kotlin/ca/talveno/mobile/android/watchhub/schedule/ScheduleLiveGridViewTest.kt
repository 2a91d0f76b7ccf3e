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
import ca.talveno.mobile.android.common.AppStartRule
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.main.activity.MainActivity
import ca.talveno.mobile.android.waitFor
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
    val start = AppStartRule()
    private val screens = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun stop() {
        screens.forEach { it.pause().stop().destroy() }
    }

    @Test
    fun theChannelRowsShowTheProgramOfTheHeadersTimeSlot() {
        val schedule = "capi.media-platform.example/destinations/tsn_digital/platforms/android/channels/tsn1/schedule"
        val now = ZonedDateTime.now()
        val slot = now.truncatedTo(ChronoUnit.HOURS).plusMinutes(if (now.minute < 30) 0L else 30L).toInstant()
        start.serve("$schedule/index.json", """{"Items": [{"Name": "Now Showing", "StartTime": "$slot", "EndTime": "${slot.plusSeconds(5400)}"}]}""")
        // The live channels, which the grid's channels are found in by name.
        val live = "capi.media-platform.example/collections/903/contents"
        start.serve("$live/index.json", """{"Items": [{"Id": 521, "Name": "Channel One", "Type": "stream", "Media": {"Id": 81, "Name": "Channel One live", "Type": "live"}}]}""")
        start.configure(
            """{"type": "Scores", "title": "Scores", "pages": [{"type": "Unknown", "title": "Scores"}]}""" to
                """{"type": "Schedule", "title": "Listings", "pages": [{"type": "LiveSchedule", "title": "Listings", "daysInPast": 1, "daysInFuture": 1,
                "channels": [{"apiName": "Channel One", "displayName": "Channel One", "logoUrl": "${start.url}/img.example/c1.png"}]}]}""",
            "\"leagues\": [" to
                """"tvSchedule": {"liveCollectionUrl": "${start.url}/$live", "channels": [{"name": "Channel One", "scheduleUrl": "${start.url}/$schedule"}]}, "leagues": [""",
        )
        val app = start.launch()
        screens += start.startMain()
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
