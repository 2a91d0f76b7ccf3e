/*
 * Toolbar listener for team details. It adds a notification-dialog request on top of the base
 * toolbar listener.
 */
package com.evtara.media.sdk.viewmodel.teamdetails

import com.evtara.media.sdk.viewmodel.common.ToolbarListener
import com.evtara.media.sdk.viewmodel.dialog.notifications.NotificationDialogNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface TeamDetailsToolbarListener : ToolbarListener{
    fun showNotificationDialog(navigationData: NotificationDialogNavigationData)
}
