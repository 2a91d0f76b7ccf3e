package ca.talveno.mobile.android.widgets

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ca.talveno.mobile.android.composeTexts
import ca.talveno.mobile.android.ui.SportsTheme
import com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ShootoutResult
import com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ShootoutScoreboardContent
import com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ShootoutTeamContent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The scoring summary's shootout scoreboard: its title, then each team's row in the summary's
 * order with that team's total.
 */
@RunWith(RobolectricTestRunner::class)
class ShootoutScoreboardViewTest {
    private val controller: ActivityController<ComponentActivity> =
        Robolectric.buildActivity(ComponentActivity::class.java).setup()

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theScoreboardShowsItsTitleAndEachTeamsTotalInOrder() {
        val content = ShootoutScoreboardContent(
            title = "Shootout",
            team1 = ShootoutTeamContent(null, listOf(ShootoutResult.GOAL, ShootoutResult.MISS, ShootoutResult.GOAL), "2"),
            team2 = ShootoutTeamContent(null, listOf(ShootoutResult.MISS, ShootoutResult.GOAL, ShootoutResult.SKIP), "1"),
        )

        controller.get().setContent { SportsTheme(darkTheme = true) { ShootoutScoreboardView(content) } }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Shootout", "2", "1"), composeTexts(controller.get().window.decorView))
    }
}
