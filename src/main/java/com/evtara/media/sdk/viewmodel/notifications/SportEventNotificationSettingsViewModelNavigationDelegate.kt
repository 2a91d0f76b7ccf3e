/*
 * Defines the navigation actions the notification settings view model calls, dismissing and
 * showing a notification permission dialog, on top of the common sports navigation delegate.
 */
package com.evtara.media.sdk.viewmodel.notifications

import com.evtara.media.sdk.viewmodel.common.SportsPilotNavigationDelegate
import com.evtara.media.sdk.viewmodel.dialog.notifications.NotificationDialogNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface SportEventNotificationSettingsViewModelNavigationDelegate : SportsPilotNavigationDelegate {
    fun dismiss()

    fun showNotificationDialog(navigationData: NotificationDialogNavigationData)
}
