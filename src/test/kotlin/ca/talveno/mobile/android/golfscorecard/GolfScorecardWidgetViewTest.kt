package ca.talveno.mobile.android.golfscorecard

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ca.talveno.mobile.android.composeTexts
import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.SdkTestHost
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.navigation.page.widget.GolfScorecardWidget
import com.evtara.media.sdk.model.nextgensports.response.LeaderboardStandingsResponse
import com.evtara.media.sdk.model.nextgensports.response.LeaderboardStandingsResponse.LeaderboardPlayer
import com.evtara.media.sdk.model.nextgensports.response.LeaderboardStandingsResponse.LeaderboardPlayerStats
import com.evtara.media.sdk.model.nextgensports.response.LeaderboardStandingsResponse.LeaderboardStanding
import com.evtara.media.sdk.model.nextgensports.response.LeaderboardStandingsResponse.Scorecard
import com.evtara.media.sdk.userManagementModules
import com.evtara.media.sdk.viewmodel.widgets.WidgetItem
import com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.createGamePageWidget
import com.evtara.media.sdk.viewmodel.widgets.golfscorecard.GolfScorecardWidgetViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The golf scorecard widget as the SDK's widget factory builds it from the leaderboard: the golfer named by the
 * widget, a tab a round, and the grid of the round the golfer plays (holes, yards, par and score, with the totals).
 */
@RunWith(RobolectricTestRunner::class)
class GolfScorecardWidgetViewTest {

    private val koin = SdkTestHost("golf-scorecard-widget-view-test") { userManagementModules() }.koin
    private val cancellableManager = CancellableManager()
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        cancellableManager.cancel()
    }

    private fun round(label: String, vararg holes: Scorecard.GolfHole) =
        Scorecard(round = label, holes = holes.toList())

    @Test
    fun theWidgetShowsTheGolfersCardOfTheRoundBeingPlayed() {
        val leaderboard = LeaderboardStandingsResponse(
            playerList = listOf(
                LeaderboardStanding(
                    LeaderboardPlayer("7", "Rory", "McIlroy", "rory-mcilroy"),
                    LeaderboardPlayerStats(place = "1", scoreTotal = "-5"),
                ),
                LeaderboardStanding(
                    LeaderboardPlayer("9", "Corey", "Conners", "corey-conners"),
                    LeaderboardPlayerStats(place = "4", scoreTotalDisplay = "-2", thru = "10", round = "2"),
                    mapOf(
                        "1" to round("1", Scorecard.GolfHole(1, par = 4, yards = 410, score = 5)),
                        "2" to round("2", Scorecard.GolfHole(1, par = 4, yards = 410, score = 3), Scorecard.GolfHole(10, par = 3, yards = 175)),
                    ),
                ),
            ),
        )
        val item = WidgetItem("scorecard", GolfScorecardWidget("https://example.com/leaderboard", playerId = 9))
        val widget = koin.get<WidgetsViewModelFactory>().createGamePageWidget(item, leaderboard, Configuration(), cancellableManager) as GolfScorecardWidgetViewModel

        controller.get().setContent { GolfScorecardWidgetView(widget) }
        shadowOf(Looper.getMainLooper()).idle()

        val i18n = koin.get<I18N>()
        fun label(key: KWordTranslation) = i18n[key].uppercase()
        fun tab(round: String) = i18n.t(KWordTranslation.WIDGET_GOLF_SCORECARD_ROUND, "round" to round)
        assertEquals(
            listOf(label(KWordTranslation.WIDGET_GOLF_SCORECARD_RANK), "4", "Corey", "Conners") +
                listOf(label(KWordTranslation.WIDGET_GOLF_SCORECARD_TOTAL), "-2", label(KWordTranslation.WIDGET_GOLF_SCORECARD_THRU), "10") +
                listOf(label(KWordTranslation.WIDGET_GOLF_SCORECARD_RD), "–", tab("1"), tab("2")) +
                // The grid column by column: the rows' titles, hole 1, OUT, hole 10 (not played yet), IN, then the total.
                listOf(
                    label(KWordTranslation.WIDGET_GOLF_SCORECARD_HOLE), i18n[KWordTranslation.WIDGET_GOLF_SCORECARD_YARDS],
                    i18n[KWordTranslation.WIDGET_GOLF_SCORECARD_PAR], i18n[KWordTranslation.WIDGET_GOLF_SCORECARD_SCORE],
                ) +
                listOf("1", "410", "4", "3", label(KWordTranslation.WIDGET_GOLF_SCORECARD_OUT), "–", "4", "3") +
                listOf("10", "175", "3", "–", label(KWordTranslation.WIDGET_GOLF_SCORECARD_IN), "–", "3", "–") +
                listOf(label(KWordTranslation.WIDGET_GOLF_SCORECARD_TOTAL_ABBREVIATED), "–", "7", "–"),
            composeTexts(controller.get().window.decorView),
        )
    }
}
