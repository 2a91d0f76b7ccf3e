/*
 * Drives a five-tab pool hub screen in which one selected-tab state flow is shared by the tab bar
 * items, several tab view models and the exposed selectedTab property. Taps reach
 * selectedTabChanged, which either switches that state or tells the current tab's view model it
 * was reselected. A collector started in init compares each new state value with the one before it
 * and calls the matching selection hook on that tab's view model. A navigation result with the id
 * rosterTradeSuccess switches to My Team and refetches trade data.
 */
package com.zenvazo.grandpool.viewmodel.poolhub

import com.zenvazo.grandpool.deeplink.GPDeepLink
import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.resource.GPImageResource
import com.zenvazo.grandpool.usecase.GPConfigurationUseCase
import com.zenvazo.grandpool.usecase.GPPoolHubUseCase
import com.zenvazo.grandpool.usecase.GPTradeAvailabilityUseCase
import com.zenvazo.grandpool.usecase.validatePool
import com.zenvazo.grandpool.usecase.viewdata.GPTradeAvailability
import com.zenvazo.grandpool.viewmodel.common.GPTabBarItem
import com.zenvazo.grandpool.viewmodel.configuration.GPConfigurationEnforcerViewModelImpl
import com.zenvazo.grandpool.viewmodel.home.GPHomeTabViewModel
import com.zenvazo.grandpool.viewmodel.injuries.GPInjuriesTabViewModel
import com.zenvazo.grandpool.viewmodel.myteam.GPMyTeamTabViewModel
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationController
import com.zenvazo.grandpool.viewmodel.standings.GPStandingsTabViewModel
import com.zenvazo.grandpool.viewmodel.trade.GPTradeTabViewModel
import com.zenvazo.grandpool.viewmodel.trade.GPTradeTabViewModelImpl
import com.dralanor.trikot.datasources.flow.RetryableDataFlow
import com.dralanor.trikot.datasources.flow.extensions.filterValue
import com.dralanor.trikot.datasources.flow.extensions.withPreviousValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationResult
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.logger.Logger
import org.koin.core.parameter.parametersOf

@Suppress("LongParameterList")
class GPPoolHubViewModelImpl(
    i18N: I18N,
    logger: Logger,
    poolHubUseCase: GPPoolHubUseCase,
    tradeAvailabilityUseCase: GPTradeAvailabilityUseCase,
    configurationUseCase: GPConfigurationUseCase,
    rootNavigationController: GPRootNavigationController,
    deepLink: GPDeepLink.PoolHub? = null,
    coroutineScope: CoroutineScope,
) : GPConfigurationEnforcerViewModelImpl(
    i18N,
    logger,
    configurationUseCase,
    rootNavigationController,
    coroutineScope,
    {
        /**
         * Passed to the superclass as a lambda, so no pool validation runs during this
         * construction; the superclass decides when to call it.
         */
        poolHubUseCase.validatePool(rootNavigationController)
    },
),
    GPPoolHubViewModel,
    KoinComponent {
    // Without a deep link, or when toTab() yields null, the hub opens on HOME.
    private val initialTab: GPPoolHubTab = deepLink?.toTab() ?: GPPoolHubTab.HOME
    // selectedTabState is the value the tabs read and write; the delegate below is what the view
    // exposes, and init ties the two together.
    private val selectedTabState = MutableStateFlow(initialTab)
    private val selectedTabDelegate = emit(initialTab, this, coroutineScope)
    override var selectedTab: GPPoolHubTab by selectedTabDelegate

    // Lazy so the inherited mapping is copied once on first use, with the selectedTab entry added
    // to that copy only.
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().apply {
            this[GPPoolHubViewModel::selectedTab.name] = selectedTabDelegate
        }
    }

    // Wraps the availability request so it can be run again through retry() after a trade
    // succeeds.
    private val tradeAvailabilityFlow = RetryableDataFlow(coroutineScope) {
        tradeAvailabilityUseCase.getTradeAvailabilityStatus()
    }
    // Keeps only loaded values and turns them into a flag that is true just for Available; only
    // the Trades item receives it, and every other item gets a constant false.
    private val hasTradeAvailability = tradeAvailabilityFlow
        .filterValue()
        .map { it is GPTradeAvailability.Available }

    // Each tab item is built by Koin from these positional parameters and shares selectedTabState
    // with the hub, so changing that state updates every item's active look.
    private val homeTabItem: GPTabBarItem by inject {
        parametersOf(
            i18N[GPKWordTranslation.ROOT_TAB_HOME],
            GPImageResource.TAB_HOME,
            GPImageResource.TAB_HOME_ACTIVE,
            selectedTabState,
            GPPoolHubTab.HOME,
            flowOf(false),
            coroutineScope,
        )
    }

    private val standingsTabItem: GPTabBarItem by inject {
        parametersOf(
            i18N[GPKWordTranslation.ROOT_TAB_STANDINGS],
            GPImageResource.TAB_STANDINGS,
            GPImageResource.TAB_STANDINGS_ACTIVE,
            selectedTabState,
            GPPoolHubTab.STANDINGS,
            flowOf(false),
            coroutineScope,
        )
    }

    private val myTeamTabItem: GPTabBarItem by inject {
        parametersOf(
            i18N[GPKWordTranslation.ROOT_TAB_MY_TEAM],
            GPImageResource.TAB_MY_TEAM,
            GPImageResource.TAB_MY_TEAM_ACTIVE,
            selectedTabState,
            GPPoolHubTab.MY_TEAM,
            flowOf(false),
            coroutineScope,
        )
    }

    private val tradesTabItem: GPTabBarItem by inject {
        parametersOf(
            i18N[GPKWordTranslation.ROOT_TAB_TRADES],
            GPImageResource.TAB_TRADES,
            GPImageResource.TAB_TRADES_ACTIVE,
            selectedTabState,
            GPPoolHubTab.TRADES,
            hasTradeAvailability,
            coroutineScope,
        )
    }

    private val injuriesTabItem: GPTabBarItem by inject {
        parametersOf(
            i18N[GPKWordTranslation.ROOT_TAB_INJURIES],
            GPImageResource.TAB_INJURIES,
            GPImageResource.TAB_INJURIES_ACTIVE,
            selectedTabState,
            GPPoolHubTab.INJURIES,
            flowOf(false),
            coroutineScope,
        )
    }

    override val home: GPHomeTabViewModel by inject {
        parametersOf(
            selectedTabState,
            coroutineScope,
            rootNavigationController,
        )
    }

    override val standings: GPStandingsTabViewModel by inject {
        parametersOf(
            selectedTabState,
            coroutineScope,
            rootNavigationController,
        )
    }

    // Unlike home, standings and injuries, the My Team and Trades view models receive no
    // selectedTabState.
    override val myTeam: GPMyTeamTabViewModel by inject {
        parametersOf(
            coroutineScope,
            rootNavigationController,
        )
    }

    override val trades: GPTradeTabViewModel by inject {
        parametersOf(
            coroutineScope,
            rootNavigationController,
        )
    }

    override val injuries: GPInjuriesTabViewModel by inject {
        parametersOf(
            selectedTabState,
            coroutineScope,
            rootNavigationController,
        )
    }

    // Building this map reads every lazy inject delegate above, so all five tab items are created
    // during construction; getValue throws for any tab missing from this map.
    private val tabItems: Map<GPPoolHubTab, GPTabBarItem> = mapOf(
        GPPoolHubTab.HOME to homeTabItem,
        GPPoolHubTab.STANDINGS to standingsTabItem,
        GPPoolHubTab.MY_TEAM to myTeamTabItem,
        GPPoolHubTab.TRADES to tradesTabItem,
        GPPoolHubTab.INJURIES to injuriesTabItem,
    )

    override fun getTabItem(tab: GPPoolHubTab): GPTabBarItem = tabItems.getValue(tab)

    override fun selectedTabChanged(tab: GPPoolHubTab) {
        // StateFlow ignores an assignment of the value it already holds, so a tap on the current
        // tab would produce no emission; that case calls onTabReselected directly instead.
        if (selectedTabState.value != tab) {
            selectedTabState.value = tab
        } else {
            getTabViewModel(tab).onTabReselected()
        }
    }

    override fun onResult(result: VMDNavigationResult) {
        super.onResult(result)
        // After a successful roster trade, the hub moves to My Team, reloads the trades tab when
        // it is the concrete implementation, and refetches availability so the Trades item's flag
        // is current.
        if (result.navigationId == "rosterTradeSuccess") {
            selectedTabState.value = GPPoolHubTab.MY_TEAM
            (trades as? GPTradeTabViewModelImpl)?.retry()
            tradeAvailabilityFlow.retry()
        }
    }

    init {
        // Ties the exposed selectedTab property to selectedTabState.
        updateProperty(::selectedTab, selectedTabState)
        // A tab item's tap goes through selectedTabChanged, so a tap on the selected tab is not dropped.
        tabItems.forEach { (tab, item) -> item.tabBarButton.setAction { selectedTabChanged(tab) } }

        coroutineScope.launch {
            // The first emission has no previous value and calls onTabSelectedFirst on the initial
            // tab. Moving from HOME to TRADES then calls onTabSelectedSubsequent on trades.
            selectedTabState.withPreviousValue().collect { (previous, current) ->
                val viewModel = getTabViewModel(current)
                when {
                    previous == null -> viewModel.onTabSelectedFirst()
                    previous == current -> viewModel.onTabReselected()
                    else -> viewModel.onTabSelectedSubsequent()
                }
            }
        }
    }

    @Suppress("MethodNameUnits")
    internal fun getTabViewModel(tab: GPPoolHubTab): GPPoolHubTabViewModel = when (tab) {
        GPPoolHubTab.HOME -> home
        GPPoolHubTab.STANDINGS -> standings
        GPPoolHubTab.MY_TEAM -> myTeam
        GPPoolHubTab.TRADES -> trades
        GPPoolHubTab.INJURIES -> injuries
    }
}
