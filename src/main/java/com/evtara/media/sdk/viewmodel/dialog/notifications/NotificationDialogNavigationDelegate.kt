/*
 * Navigation callbacks for the notification dialog. They combine sports navigation and platform
 * notification settings navigation with a dismiss callback.
 */
package com.evtara.media.sdk.viewmodel.dialog.notifications

import com.evtara.media.sdk.viewmodel.common.PlatformNotificationSettingsNavigationDelegate
import com.evtara.media.sdk.viewmodel.common.SportsPilotNavigationDelegate

interface NotificationDialogNavigationDelegate :
    SportsPilotNavigationDelegate,
    PlatformNotificationSettingsNavigationDelegate {
    fun onDismiss()
}
