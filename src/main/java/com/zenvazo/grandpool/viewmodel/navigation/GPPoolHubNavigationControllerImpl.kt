/*
 * Implements pool-hub navigation by building a route for each target and pushing it through the
 * base controller that is bound to the given navigation host. Every root-level action is passed
 * unchanged to the injected root delegate. All pool-hub pushes go through the overridden
 * navigateToRoute, so each one is logged by route name after the base class has handled it. Small
 * private factories build a new route object on every call.
 */
package com.zenvazo.grandpool.viewmodel.navigation

import com.zenvazo.grandpool.viewmodel.dialog.GPDialogData
import com.zenvazo.grandpool.viewmodel.root.GPRootNavigationDelegate
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationControllerImpl
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationHostViewModel
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationOptions
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.component.KoinComponent
import org.koin.core.logger.Logger

@Instrumented
class GPPoolHubNavigationControllerImpl(
    private val logger: Logger,
    navigationHostViewModel: VMDNavigationHostViewModel<GPPoolHubNavigationRoute>,
    private val rootNavigationDelegate: GPRootNavigationDelegate
) : VMDNavigationControllerImpl<GPPoolHubNavigationRoute>(navigationHostViewModel),
    GPPoolHubNavigationController, GPRootNavigationDelegate, KoinComponent {
    
    /**
     * The base implementation runs first, so the host receives the route before the log line is
     * written. The line is logged whether or not options are null.
     */
    override fun navigateToRoute(route: GPPoolHubNavigationRoute, options: VMDNavigationOptions?) {
        super.navigateToRoute(route, options)
        logger.info("Root -> Navigating to route ${route.name}")
    }
    
    /**
     * CreateGroup carries no arguments, Dialog carries the dialog data, and Group and
     * PoolerProfile each carry the numeric id.
     */
    private fun createCreateGroupRoute(): GPPoolHubNavigationRoute.CreateGroup =
        GPPoolHubNavigationRoute.CreateGroup()
    
    private fun createDialogRoute(dialogData: GPDialogData): GPPoolHubNavigationRoute.Dialog =
        GPPoolHubNavigationRoute.Dialog(dialogData)
    
    private fun createGroupRoute(id: Int): GPPoolHubNavigationRoute.Group =
        GPPoolHubNavigationRoute.Group(id)
    
    private fun createPoolerProfileRoute(id: Int): GPPoolHubNavigationRoute.PoolerProfile =
        GPPoolHubNavigationRoute.PoolerProfile(id)
    
    /**
     * The root-delegate overrides do no work of their own. They only pass the call and its
     * arguments through, so their behavior rests entirely on the delegate supplied at
     * construction.
     */
    override fun dismissGP() = rootNavigationDelegate.dismissGP()
    
    override fun navigateToAppReview() = rootNavigationDelegate.navigateToAppReview()
    
    override fun navigateToBDUAccountWelcome() = rootNavigationDelegate.navigateToBDUAccountWelcome()
    
    /**
     * Returns the delegate's Boolean unchanged.
     */
    override fun navigateToComposeEmail(address: String): Boolean =
        rootNavigationDelegate.navigateToComposeEmail(address)
    
    override fun navigateToCreateAccount() = rootNavigationDelegate.navigateToCreateAccount()
    
    override fun navigateToCreateGroup(options: VMDNavigationOptions?) =
        navigateToRoute(createCreateGroupRoute(), options)
    
    override fun navigateToDTCLogin() = rootNavigationDelegate.navigateToDTCLogin()
    
    /**
     * navigateToRoute is called with one argument here, so options take the default from the
     * overridden declaration.
     */
    override fun navigateToDialog(dialogData: GPDialogData) =
        navigateToRoute(createDialogRoute(dialogData))
    
    override fun navigateToGroup(id: Int, options: VMDNavigationOptions?) =
        navigateToRoute(createGroupRoute(id), options)
    
    override fun navigateToPoolerProfile(id: Int, options: VMDNavigationOptions?) =
        navigateToRoute(createPoolerProfileRoute(id), options)
    
    override fun navigateToRds() = rootNavigationDelegate.navigateToRds()
    
    override fun navigateToWebBrowser(url: String) = rootNavigationDelegate.navigateToWebBrowser(url)
    
    override fun relaunchGP() = rootNavigationDelegate.relaunchGP()
}
