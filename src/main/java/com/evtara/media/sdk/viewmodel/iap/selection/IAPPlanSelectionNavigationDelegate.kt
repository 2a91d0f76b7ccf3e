/*
 * Adds plan selection navigation to the base delegate: closing takes an optional token value, and
 * each navigation passes a string payload.
 */
package com.evtara.media.sdk.viewmodel.iap.selection

import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate
import com.evtara.media.um.model.Token

interface IAPPlanSelectionNavigationDelegate : BaseNavigationDelegate {
    fun closePlanSelection(token: Token.Value?)
    fun navigateToEmailVerification(navigationData: String)
    fun navigateToAccountLinking(navigationData: String)
    fun navigateToDowngradeDialog(navigationData: String)
    fun navigateToWebView(navigationData: String)
}
