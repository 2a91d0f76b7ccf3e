/*
 * Supplies a do-nothing pool-hub navigation controller for places where a controller is required
 * but no navigation should happen. Every method returns at once without side effects, and it keeps
 * no state and needs no host or delegate.
 */
package com.zenvazo.grandpool.viewmodel.navigation

import com.zenvazo.grandpool.viewmodel.dialog.GPDialogData
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationOptions
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationResult
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class GPPoolHubNavigationControllerPreview : GPPoolHubNavigationController {
    override fun navigateToRoute(route: GPPoolHubNavigationRoute, options: VMDNavigationOptions?) {}
    /**
     * pop and popToRoot satisfy the generic controller contract and ignore any result or options
     * passed in.
     */
    override fun pop(result: VMDNavigationResult?, options: VMDNavigationOptions?) {}
    override fun popToRoot() {}
    override fun dismissGP() {}
    override fun navigateToAppReview() {}
    override fun navigateToBDUAccountWelcome() {}
    /**
     * This is the only member that returns a value, and it always reports true, whatever the
     * address.
     */
    override fun navigateToComposeEmail(address: String): Boolean =  true
    override fun navigateToCreateAccount() {}
    override fun navigateToCreateGroup(options: VMDNavigationOptions?) {}
    override fun navigateToDTCLogin() {}
    override fun navigateToDialog(dialogData: GPDialogData) {}
    override fun navigateToGroup(id: Int, options: VMDNavigationOptions?) {}
    override fun navigateToPoolerProfile(id: Int, options: VMDNavigationOptions?) {}
    override fun navigateToRds() {}
    override fun navigateToWebBrowser(url: String) {}
    override fun relaunchGP() {}
}
