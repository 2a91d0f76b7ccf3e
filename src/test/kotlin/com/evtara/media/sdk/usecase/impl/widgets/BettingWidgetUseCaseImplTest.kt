package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.sdk.SdkTestHost
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.navigation.page.widget.BettingWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.response.BettingInfoResponse
import com.evtara.media.sdk.model.datacrunch.response.BettingInfoResponse.BettingMoneyLineSnapshot
import com.evtara.media.sdk.model.datacrunch.response.BettingInfoResponse.BettingSpreadSnapshot
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.userManagementModules
import com.evtara.media.sdk.viewmodel.components.RawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.RawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetItem
import com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.createGamePageWidget
import com.evtara.media.sdk.viewmodel.widgets.widgetsState
import com.evtara.media.sdk.viewmodel.widgets.betting.BettingWidgetViewModel
import com.evtara.media.sdk.viewmodel.widgets.betting.MoneyLinesTabRowViewModel
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.LabelViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The betting widget of a game page, built by the widgets' factory from the game's betting lines. */
@RunWith(RobolectricTestRunner::class)
class BettingWidgetUseCaseImplTest {

    private val koin = SdkTestHost("betting-widget-test") { userManagementModules() }.koin
    private val cancellableManager = CancellableManager()

    @After
    fun tearDown() = cancellableManager.cancel()

    private val LabelViewModel.value get() = runBlocking { withTimeout(180_000) { text.asFlow().first() } }

    private fun createWidget(response: BettingInfoResponse, tab: String): BettingWidgetViewModel {
        val configuration = Configuration()
        koin.get<ConfigurationUseCase>().setConfiguration(configuration)
        val item = WidgetItem("betting", BettingWidget("https://example.com/betting", listOf(BettingWidget.Tab(tab, tab, Widget.Header()))))
        return koin.get<WidgetsViewModelFactory>().createGamePageWidget(item, response, configuration, cancellableManager, widgetsState(selectedTabs = mapOf("betting" to tab))) as BettingWidgetViewModel
    }

    private val home = Competitor(competitorId = 1, shortName = "TOR")
    private val away = Competitor(competitorId = 2, shortName = "MTL")

    private fun MoneyLinesTabRowViewModel.values() =
        listOf(openValue.value, closedValue.value, liveValue.value, (movementImage as RawValueImageViewModel).rawImageResource)

    @Test
    fun eachTeamsMoneyLineAsItOpenedStandsAndIsLiveTheAwayTeamFirstWithTheLinesMovement() {
        val widget = createWidget(
            BettingInfoResponse(
                homeCompetitor = home,
                awayCompetitor = away,
                bettingMoneyLines = BettingInfoResponse.BettingMoneyLines(
                    mapOf(
                        "OPENING" to BettingMoneyLineSnapshot(homeMoney = -120f, awayMoney = 110f),
                        "CURRENT" to BettingMoneyLineSnapshot(homeMoney = -150f, awayMoney = 130f),
                        "LIVE" to BettingMoneyLineSnapshot(homeMoney = -200f),
                    ),
                ),
            ),
            "money",
        )

        assertEquals(listOf("+110", "+130", "", ZenvaZoImageResources.BETTING_SINGLE_ARROW_UP), widget.moneyLinesTab.firstTeamRowViewModel.values())
        assertEquals(listOf("-120", "-150", "-200", ZenvaZoImageResources.BETTING_SINGLE_ARROW_DOWN), widget.moneyLinesTab.secondTeamRowViewModel.values())
    }

    @Test
    fun theFavouriteGivesTheSpreadsPointsAndTheUnderdogTakesThem() {
        val widget = createWidget(
            BettingInfoResponse(
                homeCompetitor = home,
                awayCompetitor = away,
                bettingSpread = BettingInfoResponse.BettingSpread(
                    mapOf("CURRENT" to BettingSpreadSnapshot(favoriteCompetitorId = 1, favoritePoints = -1.5f, favoriteMoney = 180f, underdogMoney = -210f)),
                ),
            ),
            "spread",
        )

        // Away (the underdog) first; no opening line shows "-".
        assertEquals(
            listOf("+1.5\n(-210)", "-1.5\n(+180)", "-\n(-)"),
            with(widget.spreadTab) { listOf(firstTeamClosedValue, secondTeamClosedValue, firstTeamOpenValue) }
                .map { (it as RawValueLabelViewModel).rawRichText?.text },
        )
    }
}
