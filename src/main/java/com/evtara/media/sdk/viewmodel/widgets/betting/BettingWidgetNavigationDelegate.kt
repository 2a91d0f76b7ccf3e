/*
 * Declares the navigation targets a betting widget can request: deep links, universal links, the
 * bet slip, and a confirmation dialog.
 */
package com.evtara.media.sdk.viewmodel.widgets.betting

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface BettingWidgetNavigationDelegate {
    fun navigateToDeepLink(deepLink: String)
    fun navigateToUniversalLink(universalLink: String, packageName: String?)
    fun navigateToBetSlip()
    fun navigateToBettingConfirmationDialog(serializedData: String)
}
