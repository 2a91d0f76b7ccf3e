/*
 * Declares the root-level navigation contract by joining the generic controller over root
 * navigation routes with the root delegate and Koin component access. It adds one entry per root
 * screen. Most entries take optional navigation options that default to null, and some also carry
 * screen data such as draft, reward-type or roster-trade inputs. createRoute and navigateToScreen
 * take a route name instead, so the destination can be chosen at runtime.
 */
package com.zenvazo.grandpool.viewmodel.navigation

import com.zenvazo.grandpool.deeplink.GPDeepLink
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogData
import com.zenvazo.grandpool.viewmodel.draft.GPDraftNavigationData
import com.zenvazo.grandpool.viewmodel.moresection.rewards.GPRewardType
import com.zenvazo.grandpool.viewmodel.root.GPRootNavigationDelegate
import com.zenvazo.grandpool.viewmodel.rostertrade.GPRosterTradeData
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationController
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationOptions
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.component.KoinComponent

@Instrumented
interface GPRootNavigationController : VMDNavigationController<GPNavigationRoute>,
    GPRootNavigationDelegate, KoinComponent {
    /**
     * Builds a route without navigating. The name may be null and a deep link may be passed along,
     * so the implementation decides how a null name is handled.
     */
    fun createRoute(
        navigationRouteItem: GPRootNavigationRouteName?,
        navigationOptions: VMDNavigationOptions? = null,
        deepLink: GPDeepLink? = null,
    ): GPNavigationRoute
    
    fun navigateToCreatePooler(options: VMDNavigationOptions? = null)
    fun navigateToDraft(data: GPDraftNavigationData, options: VMDNavigationOptions? = null)
    fun navigateToDraftMethod(options: VMDNavigationOptions? = null)
    fun navigateToDraftSummary(data: GPDraftNavigationData, options: VMDNavigationOptions? = null)
    fun navigateToManageNotificationPreferences(options: VMDNavigationOptions? = null)
    /**
     * Like the pool-hub dialog entry, this one accepts no navigation options.
     */
    fun navigateToDialog(dialogData: GPDialogData)
    fun navigateToMoreSection(options: VMDNavigationOptions? = null)
    fun navigateToPoolHub(options: VMDNavigationOptions? = null)
    fun navigateToRewards(type: GPRewardType, options: VMDNavigationOptions? = null)
    fun navigateToRosterTrade(
        rosterTradeData: GPRosterTradeData,
        options: VMDNavigationOptions? = null
    )
    
    fun navigateToRulesInfo(options: VMDNavigationOptions? = null)
    fun navigateToSplashScreen(options: VMDNavigationOptions? = null)
    fun navigateToWelcomeScreen(options: VMDNavigationOptions? = null)
    fun navigateToScreen(
        navigationRouteItem: GPRootNavigationRouteName?,
        navigationOptions: VMDNavigationOptions? = null
    )
}
