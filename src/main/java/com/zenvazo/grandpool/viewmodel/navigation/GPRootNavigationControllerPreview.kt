package com.zenvazo.grandpool.viewmodel.navigation

import com.zenvazo.grandpool.deeplink.GPDeepLink
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogData
import com.zenvazo.grandpool.viewmodel.draft.GPDraftNavigationData
import com.zenvazo.grandpool.viewmodel.moresection.rewards.GPRewardType
import com.zenvazo.grandpool.viewmodel.rostertrade.GPRosterTradeData
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationOptions
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationResult
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The root navigation of previews: nothing navigates, as in the pool hub's preview controller.
 */
@Instrumented
class GPRootNavigationControllerPreview : GPRootNavigationController {
    override fun navigateToRoute(route: GPNavigationRoute, options: VMDNavigationOptions?) {}
    override fun pop(result: VMDNavigationResult?, options: VMDNavigationOptions?) {}
    override fun popToRoot() {}

    /**
     * Every name gives the splash screen, the route the root controller builds for a name it can't
     * resolve.
     */
    override fun createRoute(
        navigationRouteItem: GPRootNavigationRouteName?,
        navigationOptions: VMDNavigationOptions?,
        deepLink: GPDeepLink?
    ): GPNavigationRoute = GPNavigationRoute.SplashScreen()

    override fun navigateToCreatePooler(options: VMDNavigationOptions?) {}
    override fun navigateToDraft(data: GPDraftNavigationData, options: VMDNavigationOptions?) {}
    override fun navigateToDraftMethod(options: VMDNavigationOptions?) {}
    override fun navigateToDraftSummary(data: GPDraftNavigationData, options: VMDNavigationOptions?) {}
    override fun navigateToManageNotificationPreferences(options: VMDNavigationOptions?) {}
    override fun navigateToDialog(dialogData: GPDialogData) {}
    override fun navigateToMoreSection(options: VMDNavigationOptions?) {}
    override fun navigateToPoolHub(options: VMDNavigationOptions?) {}
    override fun navigateToRewards(type: GPRewardType, options: VMDNavigationOptions?) {}
    override fun navigateToRosterTrade(rosterTradeData: GPRosterTradeData, options: VMDNavigationOptions?) {}
    override fun navigateToRulesInfo(options: VMDNavigationOptions?) {}
    override fun navigateToSplashScreen(options: VMDNavigationOptions?) {}
    override fun navigateToWelcomeScreen(options: VMDNavigationOptions?) {}
    override fun navigateToScreen(navigationRouteItem: GPRootNavigationRouteName?, navigationOptions: VMDNavigationOptions?) {}
    override fun relaunchGP() {}
    override fun dismissGP() {}
    override fun navigateToWebBrowser(url: String) {}
    override fun navigateToRds() {}
    override fun navigateToAppReview() {}

    /**
     * Reports success, as the pool hub's preview controller does.
     */
    override fun navigateToComposeEmail(address: String): Boolean = true
    override fun navigateToDTCLogin() {}
    override fun navigateToCreateAccount() {}
    override fun navigateToBDUAccountWelcome() {}
}
