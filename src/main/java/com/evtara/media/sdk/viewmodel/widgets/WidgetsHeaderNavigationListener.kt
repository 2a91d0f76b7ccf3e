/*
 * Navigation a widget header can request: open a universal link with an optional package name,
 * open a web page, or show a betting confirmation dialog.
 */
package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingConfirmationDialogNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface WidgetsHeaderNavigationListener {
    fun navigateToUniversalLink(universalLink: String, packageName: String?)
    fun navigateToWebPage(url: String)
    fun navigateToBettingConfirmationDialog(navigationData: BettingConfirmationDialogNavigationData)
}
