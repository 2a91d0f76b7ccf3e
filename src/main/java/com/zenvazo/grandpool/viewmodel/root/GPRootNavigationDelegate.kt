/*
 * Navigation callbacks that the root view model passes to its navigation controller, for
 * relaunching or dismissing the app, the web browser, app review, email and account screens.
 */
package com.zenvazo.grandpool.viewmodel.root

import com.dralanor.trikot.viewmodels.declarative.controller.VMDNavigationDelegate

interface GPRootNavigationDelegate : VMDNavigationDelegate {
    fun relaunchGP()
    fun dismissGP()
    fun navigateToWebBrowser(url: String)
    fun navigateToRds()
    fun navigateToAppReview()
    fun navigateToComposeEmail(address: String): Boolean
    fun navigateToDTCLogin()
    fun navigateToCreateAccount()
    fun navigateToBDUAccountWelcome()
}
