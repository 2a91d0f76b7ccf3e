package com.evtara.media.sdk.viewmodel.widgets.advancedbetting

import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.configuration.sports.widgets.AdvancedBettingConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.BettingConfirmationDialogConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.VisitSponsorNavigationType
import com.evtara.media.sdk.usecase.VisitWidgetSponsorUseCase
import com.evtara.media.sdk.viewmodel.widgets.WidgetsHeaderNavigationListener
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.content.AdvancedBettingWidgetContentViewModel
import com.evtara.media.sdk.viewmodel.widgets.betting.BettingWidgetNavigationListener
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingConfirmationDialogNavigationData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy

/** The advanced betting widget's content as its factory builds it: bet selection and the calls to action. */
class AdvancedBettingWidgetContentViewModelTest {
    private val scope = CoroutineScope(Dispatchers.Unconfined + Job())
    private val selections = mutableListOf<Set<BetData>>()
    private val sponsorVisits = mutableListOf<Pair<String, VisitSponsorNavigationType>>()

    private val selectionListener = object : AdvancedBettingWidgetSelectionListener {
        override fun onBetSelectionChanged(selectedBetsData: Set<BetData>) {
            selections += selectedBetsData
        }

        override fun onSelectedTabChanged(widgetId: String, selectedTab: String) = Unit
        override fun clearBettingSelection() = Unit
    }

    private val navigationListener = object : BettingWidgetNavigationListener {
        override fun navigateToWebPage(url: String) = Unit
        override fun navigateToUniversalLink(universalLink: String, packageName: String?) = Unit
        override fun navigateToBetSlip() = Unit
        override fun navigateToTeamDetails(teamEntity: TeamEntity) = Unit
        override fun navigateToBettingConfirmationDialog(navigationData: BettingConfirmationDialogNavigationData) = Unit
    }

    private val visitWidgetSponsorUseCase = object : VisitWidgetSponsorUseCase {
        override fun performVisitSponsor(
            continueUrl: String,
            continuePackageName: String?,
            widgetsListener: WidgetsHeaderNavigationListener,
            navigationType: VisitSponsorNavigationType,
            dialogConfiguration: BettingConfirmationDialogConfiguration?,
            dialogDismissEnabled: Boolean,
            hideConfirmationCheckBox: Boolean
        ) {
            sponsorVisits += continueUrl to navigationType
        }

        override fun performDefaultVisitSponsor(header: Widget.Header?, widgetsListener: WidgetsHeaderNavigationListener) = Unit
    }

    // Only the invalid data's error state uses the view model factory.
    private val unusedViewModelFactory = Proxy.newProxyInstance(
        VMDViewModelFactory::class.java.classLoader,
        arrayOf(VMDViewModelFactory::class.java)
    ) { _, method, _ -> error("not used: ${method.name}") } as VMDViewModelFactory

    private val odds = BetItem.Value("+150", "ML", "CURRENT", betData = BetData("market", 2))

    private val loadedViewData = AdvancedBettingWidgetViewData.LOADING_VIEW_DATA.copy(
        bettingSlipRowViewDataList = listOf(
            BettingSlipRowViewData(
                competitorName = "TOR",
                imageUrl = null,
                betItems = listOf(BetItem.Value("TOR", "", "CURRENT"), odds),
                competitorId = "1"
            )
        ),
        seeMoreOdds = AdvancedBettingWidgetViewData.LOADING_VIEW_DATA.seeMoreOdds.copy(url = "https://odds.example/game")
    )

    @After
    fun tearDown() {
        scope.cancel()
    }

    private fun successOf(viewData: AdvancedBettingWidgetViewData, selected: Set<BetData>): AdvancedBettingWidgetContentViewModel.SuccessStateViewModel =
        stateOf(viewData, selected).success!!

    private fun stateOf(viewData: AdvancedBettingWidgetViewData, selected: Set<BetData>) =
        AdvancedBettingViewModelFactoryImpl(visitWidgetSponsorUseCase, unusedViewModelFactory)
            .createAdvancedBettingWidgetContentViewModel(
                configuration = AdvancedBettingConfiguration.EMPTY,
                viewData = MutableStateFlow(viewData),
                selectedBetsData = MutableStateFlow(selected),
                internalListener = selectionListener,
                widgetsListener = navigationListener,
                widgetId = "game",
                coroutineScope = scope
            ).stateViewModel

    @Test
    fun tappingOddsSelectsThemAndTappingAgainTakesThemOff() {
        successOf(loadedViewData, emptySet()).rows.single().betItems.elements[1].actionBlock()
        successOf(loadedViewData, setOf(BetData("market", 2), BetData("other", 1))).rows.single().betItems.elements[1].actionBlock()

        assertEquals(listOf(setOf(BetData("market", 2)), setOf(BetData("other", 1))), selections)
    }

    @Test
    fun callsToActionOpenTheSponsorOnlyOnLoadedData() {
        val loading = stateOf(AdvancedBettingWidgetViewData.LOADING_VIEW_DATA, emptySet()).pending!!
        loading.seeMoreOdds.actionBlock()
        assertTrue(loading.isLoading)
        assertEquals(emptyList<Pair<String, VisitSponsorNavigationType>>(), sponsorVisits)

        successOf(loadedViewData, emptySet()).seeMoreOdds.actionBlock()
        assertEquals(listOf("https://odds.example/game" to VisitSponsorNavigationType.UNIVERSAL_LINK), sponsorVisits)
    }
}
