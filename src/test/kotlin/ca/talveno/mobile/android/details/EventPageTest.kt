package ca.talveno.mobile.android.details

import android.os.Looper
import android.view.View
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartRule
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.waitFor
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
    val start = AppStartRule()

    @Test
    fun anAugmentedRealityGameShowsTheImmersiveHeaderWithItsTitleAndSubtitle() {
        start.configure(
            """{"id": "league-hockey", """ to
                """{"id": "league-hockey", "cmsId": {"datacrunch": "nhk"},
                    "style": {"logo": {"url": "https://images.example/nhk.png"}, "eventTemplateId": "hockey-event"}, """,
            """"leagues": [""" to """"templates": [{"id": "hockey-event", "pages": [{"type": "Unknown", "title": "Summary"}]}], "leagues": [""",
        )
        start.serve("stats.sports.broadcaster.example/hockey/nhk/events/501", """{"eventId": "501", "statusID": 1, "sportId": 2, "isTsnARCompatible": true}""")
        start.startReturningUser()
        val screen = start.openLink("event/NHK/501").window.decorView

        val header = waitFor { screen.findViewById<View>(R.id.immersive_ar_game_header)?.takeIf { it.isShown && AppHost.texts(it).isNotEmpty() } }
        // still shown once the game status has surely come (a game that is not augmented reality hides it)
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS); Thread.sleep(50) }
        assertTrue(header.isShown)
        assertEquals(listOf("AUGMENTED REALITY", "FOLLOW THE GAME IN AUGMENTED REALITY"), AppHost.texts(header))
    }
}
