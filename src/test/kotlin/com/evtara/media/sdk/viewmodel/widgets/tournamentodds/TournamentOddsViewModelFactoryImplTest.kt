package com.evtara.media.sdk.viewmodel.widgets.tournamentodds

import com.evtara.media.sdk.SdkTestHost
import com.evtara.media.sdk.empty
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.sports.widgets.TournamentOddsConfiguration
import com.evtara.media.sdk.model.nextgensports.response.NextGenBettingTournamentOddsResponse
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.VisitWidgetSponsorUseCase
import com.evtara.media.sdk.usecase.widgets.tournamentodds.TournamentOddsWidgetUseCase
import com.evtara.media.sdk.viewmodel.components.vmd.SportsIdentifiableButtonViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.VMDStylizedTextPairContent
import com.evtara.media.sdk.viewmodel.components.vmd.VMDTextImageDescriptorPairContent
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.evtara.media.sdk.viewmodel.widgets.tournamentodds.content.TournamentOddsWidgetContentViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The tournament odds widget's content, from the view data its use case (with the app's Koin services) makes of the odds. */
@RunWith(RobolectricTestRunner::class)
class TournamentOddsViewModelFactoryImplTest {

    private val koin = SdkTestHost("tournament-odds-test").koin

    private val i18N = koin.get<I18N>()
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    /** The selections the widget hands on, in order. */
    private val selections = mutableListOf<Set<BetData>>()
    private val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WidgetsInternalListener::class.java)) { _, m, args ->
        check(m.name == "onBetSelectionChanged") { "${m.name} is not part of this test" }
        @Suppress("UNCHECKED_CAST")
        selections += args!![0] as Set<BetData>
    } as WidgetsInternalListener

    private val configuration = TournamentOddsConfiguration(maxPlayersPerPage = 2)

    init {
        koin.get<ConfigurationUseCase>().setConfiguration(Configuration(widgets = listOf(configuration)))
    }

    @After
    fun tearDown() = scope.cancel()

    private fun odds(market: String, bet: Int, odds: String) = """{"marketId":"$market","betId":$bet,"odds":"$odds"}"""

    private fun response(status: String) = """{"eventStatus":"$status","playerOdds":[""" +
        """{"seoIdentifier":"woods","displayName":"Tiger Woods","toWin":${odds("win", 1, "+500")},"top10":${odds("top10", 1, "-150")}},""" +
        """{"seoIdentifier":"mcilroy","displayName":"Rory McIlroy","toWin":${odds("win", 2, "+700")}},""" +
        """{"seoIdentifier":"day","displayName":"Jason-Luke Day","top20":${odds("top20", 3, "+120")}}]}"""

    private fun content(status: String, picked: Set<BetData>): TournamentOddsWidgetContentViewModel.SuccessStateViewModel {
        val viewData = koin.get<TournamentOddsWidgetUseCase>().createTournamentOddsWidgetViewData(
            configuration, DataState.data(Json.decodeFromString<NextGenBettingTournamentOddsResponse>(response(status))), 0, picked, false,
        )
        // The generic view models' factory builds only the error state and the sponsor's use case serves only the call to action.
        val factory = TournamentOddsViewModelFactoryImpl(
            empty(VisitWidgetSponsorUseCase::class.java) as VisitWidgetSponsorUseCase, empty(VMDViewModelFactory::class.java) as VMDViewModelFactory, i18N,
        )
        return factory.createTournamentOddsWidgetContentViewModel(
            configuration, MutableStateFlow(viewData), MutableStateFlow(picked), "tournament-odds", listener, null, scope,
        ).stateViewModel.success!!
    }

    /** A page's rows: the player, then each tile as its odds, "[x]" when picked, "-" when it cannot be picked, "" when hidden. */
    private fun TournamentOddsWidgetContentViewModel.SuccessStateViewModel.pages() = table.elements.map { page ->
        page.tableRows.elements.map { row ->
            row.items.elements.map { cell ->
                val button = cell as SportsIdentifiableButtonViewModel<*>
                when (val c = button.content) {
                    is VMDTextImageDescriptorPairContent -> c.text
                    is VMDStylizedTextPairContent<*> -> when {
                        button.isHidden -> ""
                        !button.isEnabled -> "-"
                        else -> c.textPair.first + if (button.isSelected) "[x]" else ""
                    }
                    else -> error("cell $c")
                }
            }
        }
    }

    private fun tile(state: TournamentOddsWidgetContentViewModel.SuccessStateViewModel, page: Int, row: Int, column: Int) =
        state.table.elements[page].tableRows.elements[row].items.elements[column] as SportsIdentifiableButtonViewModel<*>

    @Test
    fun eachPlayersOddsShowAsTilesAPageOfTwoPlayersAndATapPicksOrUnpicksTheBet() {
        val state = content("Pre-Tourney", picked = setOf(BetData("win", 2)))

        assertEquals(
            listOf(
                listOf(listOf("T. Woods", "+500", "-150", ""), listOf("R. McIlroy", "+700[x]", "", "")),
                listOf(listOf("J.-L. Day", "", "", "+120")),
            ),
            state.pages(),
        )

        tile(state, 0, 0, 1).actionBlock()
        tile(state, 0, 1, 1).actionBlock()

        assertEquals(listOf(setOf(BetData("win", 2), BetData("win", 1)), emptySet<BetData>()), selections)
    }

    @Test
    fun onceTheTournamentIsOverNoBetCanBePicked() {
        val state = content("Final", picked = emptySet())

        assertEquals(listOf(listOf("T. Woods", "-", "-", ""), listOf("R. McIlroy", "-", "", "")), state.pages().first())

        tile(state, 0, 0, 1).actionBlock()

        assertEquals(emptyList<Set<BetData>>(), selections)
    }
}
