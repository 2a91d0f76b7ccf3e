package ca.talveno.mobile.android.golfscorecard

import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.composeTexts
import ca.talveno.mobile.android.widgets.SeasonStatsPerPeriodAnimationHelperDelegate
import ca.talveno.mobile.android.widgets.adapter.WidgetsAdapter
import ca.talveno.mobile.android.widgets.WidgetViewHost
import ca.talveno.mobile.android.tapText
import com.evtara.media.sdk.empty
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.VisitWidgetSponsorUseCase
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsNavigationData
import com.evtara.media.sdk.viewmodel.widgets.widgetsState
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.just
import java.lang.reflect.Proxy
import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.navigation.page.widget.GolfScorecardWidget
import com.evtara.media.sdk.model.nextgensports.response.LeaderboardStandingsResponse
import com.evtara.media.sdk.model.nextgensports.response.LeaderboardStandingsResponse.LeaderboardPlayer
import com.evtara.media.sdk.model.nextgensports.response.LeaderboardStandingsResponse.LeaderboardPlayerStats
import com.evtara.media.sdk.model.nextgensports.response.LeaderboardStandingsResponse.LeaderboardStanding
import com.evtara.media.sdk.model.nextgensports.response.LeaderboardStandingsResponse.Scorecard
import com.evtara.media.sdk.viewmodel.widgets.WidgetItem
import com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.golfscorecard.GolfScorecardWidgetViewModel
import com.dralanor.trikot.kword.I18N
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The golf scorecard widget as the SDK's widget factory builds it from the leaderboard: the golfer named by the
 * widget, a tab a round, and the grid of the round the golfer plays (holes, yards, par and score, with the totals); a
 * round's tab asks the widgets' page for that round.
 */
@RunWith(RobolectricTestRunner::class)
class GolfScorecardWidgetViewTest {

    @get:Rule
    val host = WidgetViewHost("golf-scorecard-widget-view-test")

    private fun round(label: String, vararg holes: Scorecard.GolfHole) =
        Scorecard(round = label, holes = holes.toList())

    private val leaderboard = LeaderboardStandingsResponse(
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

    @Test
    fun theWidgetShowsTheGolfersCardOfTheRoundBeingPlayed() {
        val item = WidgetItem("scorecard", GolfScorecardWidget("https://example.com/leaderboard", playerId = 9))
        val widget = host.widget(item, leaderboard) as GolfScorecardWidgetViewModel

        host.show { GolfScorecardWidgetView(widget) }

        val i18n = host.koin.get<I18N>()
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
            composeTexts(host.activity.window.decorView),
        )
    }

    @Test
    fun theWidgetListShowsTheScorecardInItsDeclarativeRow() {
        val item = WidgetItem("scorecard", GolfScorecardWidget("https://example.com/leaderboard", playerId = 9))
        val list = RecyclerView(host.activity).apply { layoutManager = LinearLayoutManager(host.activity) }
        host.activity.setContentView(list)
        list.adapter = WidgetsAdapter(host.activity, SeasonStatsPerPeriodAnimationHelperDelegate(), false).apply {
            submitList(listOf(host.widget(item, leaderboard)))
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(composeTexts(list).containsAll(listOf("4", "Corey", "Conners", "-2")))
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun aRoundsTabAsksThePageForThatRound() {
        val selected = mutableListOf<Pair<String, String>>()
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WidgetsInternalListener::class.java)) { _, method, args ->
            if (method.name == "onSelectedTabChanged") selected += args[0] as String to args[1] as String else error(method.name)
        } as WidgetsInternalListener
        val item = WidgetItem("scorecard", GolfScorecardWidget("https://example.com/leaderboard", playerId = 9))
        val data = DataState.data<Any, Throwable>(leaderboard)
        val widget = host.koin.get<WidgetsViewModelFactory>().createWidget(
            data, RetryablePublisher { just(data) }, item as WidgetItem<Widget>,
            WidgetsNavigationData(listOf(item.widget), Sport.GOLF, "pga", "event-1"), GameStatusNavigationData("pga", "event-1"),
            widgetsState(), empty(WidgetsListener::class.java) as WidgetsListener, listener, host.cancellableManager, Configuration(), 400,
            just(false), empty(VisitWidgetSponsorUseCase::class.java) as VisitWidgetSponsorUseCase, LogoType.REGULAR,
        ) as GolfScorecardWidgetViewModel
        host.show { GolfScorecardWidgetView(widget) }

        tapText(host.activity.window.decorView, host.koin.get<I18N>().t(KWordTranslation.WIDGET_GOLF_SCORECARD_ROUND, "round" to "1"))

        assertEquals(listOf("scorecard" to "1"), selected)
    }
}
