/*
 * Navigation contract for team details: the base navigation delegate, plus opening a notification
 * dialog. The controller forwards its toolbar's dialog requests here.
 */
package com.evtara.media.sdk.viewmodel.teamdetails

import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate
import com.evtara.media.sdk.viewmodel.dialog.notifications.NotificationDialogNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface TeamDetailsNavigationDelegate : BaseNavigationDelegate {
    fun showNotificationDialog(navigationData: NotificationDialogNavigationData)
}
