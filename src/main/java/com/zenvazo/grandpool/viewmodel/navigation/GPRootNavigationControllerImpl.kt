package com.zenvazo.grandpool.viewmodel.navigation

import com.zenvazo.grandpool.deeplink.GPDeepLink
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogData
import com.zenvazo.grandpool.viewmodel.draft.GPDraftNavigationData
import com.zenvazo.grandpool.viewmodel.moresection.rewards.GPRewardType
import com.zenvazo.grandpool.viewmodel.root.GPRootNavigationDelegate
import com.zenvazo.grandpool.viewmodel.rostertrade.GPRosterTradeData
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationControllerImpl
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationHostViewModel
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationOptions
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.logger.Logger

/**
 * The root host's navigation: each screen of GrandPool is pushed as its route; what leaves
 * GrandPool goes to the host app's delegate, as in the pool hub controller.
 */
@Instrumented
class GPRootNavigationControllerImpl(
    private val logger: Logger,
    navigationHostViewModel: VMDNavigationHostViewModel<GPNavigationRoute>,
    private val rootNavigationDelegate: GPRootNavigationDelegate
) : VMDNavigationControllerImpl<GPNavigationRoute>(navigationHostViewModel), GPRootNavigationController {

    override fun navigateToRoute(route: GPNavigationRoute, options: VMDNavigationOptions?) {
        super.navigateToRoute(route, options)
        logger.info("Root -> Navigating to route ${route.name}")
    }

    /**
     * Routes that need data (dialog, rewards, draft, draft summary, roster trade) can't be built from
     * a name alone: they, and a null name, give the splash screen, which sends the user on.
     */
    override fun createRoute(
        navigationRouteItem: GPRootNavigationRouteName?,
        navigationOptions: VMDNavigationOptions?,
        deepLink: GPDeepLink?
    ): GPNavigationRoute = when (navigationRouteItem) {
        GPRootNavigationRouteName.ROOT -> GPNavigationRoute.Root()
        GPRootNavigationRouteName.MORE_SECTION -> GPNavigationRoute.MoreSection()
        GPRootNavigationRouteName.RULES_INFO -> GPNavigationRoute.RulesInfoSection()
        GPRootNavigationRouteName.WELCOME_SCREEN -> GPNavigationRoute.WelcomeScreen()
        GPRootNavigationRouteName.MANAGE_NOTIFICATION_PREFERENCES -> GPNavigationRoute.ManageNotificationPreferences()
        GPRootNavigationRouteName.CREATE_POOLER -> GPNavigationRoute.CreatePooler()
        GPRootNavigationRouteName.POOL_HUB -> GPNavigationRoute.PoolHub(deepLink as? GPDeepLink.PoolHub)
        GPRootNavigationRouteName.DRAFT_METHOD -> GPNavigationRoute.DraftMethod()
        else -> GPNavigationRoute.SplashScreen()
    }

    override fun navigateToCreatePooler(options: VMDNavigationOptions?) =
        navigateToRoute(GPNavigationRoute.CreatePooler(), options)

    override fun navigateToDraft(data: GPDraftNavigationData, options: VMDNavigationOptions?) =
        navigateToRoute(GPNavigationRoute.Draft(data), options)

    override fun navigateToDraftMethod(options: VMDNavigationOptions?) =
        navigateToRoute(GPNavigationRoute.DraftMethod(), options)

    override fun navigateToDraftSummary(data: GPDraftNavigationData, options: VMDNavigationOptions?) =
        navigateToRoute(GPNavigationRoute.DraftSummary(data), options)

    override fun navigateToManageNotificationPreferences(options: VMDNavigationOptions?) =
        navigateToRoute(GPNavigationRoute.ManageNotificationPreferences(), options)

    override fun navigateToDialog(dialogData: GPDialogData) =
        navigateToRoute(GPNavigationRoute.Dialog(dialogData))

    override fun navigateToMoreSection(options: VMDNavigationOptions?) =
        navigateToRoute(GPNavigationRoute.MoreSection(), options)

    override fun navigateToPoolHub(options: VMDNavigationOptions?) =
        navigateToRoute(GPNavigationRoute.PoolHub(), options)

    override fun navigateToRewards(type: GPRewardType, options: VMDNavigationOptions?) =
        navigateToRoute(GPNavigationRoute.Rewards(type), options)

    override fun navigateToRosterTrade(rosterTradeData: GPRosterTradeData, options: VMDNavigationOptions?) =
        navigateToRoute(GPNavigationRoute.RosterTrade(rosterTradeData), options)

    override fun navigateToRulesInfo(options: VMDNavigationOptions?) =
        navigateToRoute(GPNavigationRoute.RulesInfoSection(), options)

    override fun navigateToSplashScreen(options: VMDNavigationOptions?) =
        navigateToRoute(GPNavigationRoute.SplashScreen(), options)

    override fun navigateToWelcomeScreen(options: VMDNavigationOptions?) =
        navigateToRoute(GPNavigationRoute.WelcomeScreen(), options)

    override fun navigateToScreen(navigationRouteItem: GPRootNavigationRouteName?, navigationOptions: VMDNavigationOptions?) =
        navigateToRoute(createRoute(navigationRouteItem, navigationOptions), navigationOptions)

    override fun dismissGP() = rootNavigationDelegate.dismissGP()

    override fun navigateToAppReview() = rootNavigationDelegate.navigateToAppReview()

    override fun navigateToBDUAccountWelcome() = rootNavigationDelegate.navigateToBDUAccountWelcome()

    override fun navigateToComposeEmail(address: String): Boolean =
        rootNavigationDelegate.navigateToComposeEmail(address)

    override fun navigateToCreateAccount() = rootNavigationDelegate.navigateToCreateAccount()

    override fun navigateToDTCLogin() = rootNavigationDelegate.navigateToDTCLogin()

    override fun navigateToRds() = rootNavigationDelegate.navigateToRds()

    override fun navigateToWebBrowser(url: String) = rootNavigationDelegate.navigateToWebBrowser(url)

    override fun relaunchGP() = rootNavigationDelegate.relaunchGP()
}
