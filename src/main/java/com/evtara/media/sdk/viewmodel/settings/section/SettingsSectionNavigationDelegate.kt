/*
 * Declares the navigation callbacks a settings section can trigger. It combines the sports, base
 * and platform-notification-settings delegate contracts with destinations specific to settings
 * sections, and implementations decide how each call navigates.
 */
package com.evtara.media.sdk.viewmodel.settings.section

import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate
import com.evtara.media.sdk.viewmodel.common.PlatformNotificationSettingsNavigationDelegate
import com.evtara.media.sdk.viewmodel.common.SportsPilotNavigationDelegate
import com.evtara.media.sdk.viewmodel.dialog.notifications.NotificationDialogNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented interface SettingsSectionNavigationDelegate :
  SportsPilotNavigationDelegate,
  BaseNavigationDelegate,
  PlatformNotificationSettingsNavigationDelegate {
    fun showNotificationDialog(navigationData: NotificationDialogNavigationData)
    fun navigateToDtcPlanSelection()
    fun navigateToDtcPlanList()
    fun navigateToDtcManageSubscription()
    /**
     * Takes the login arguments already serialized to a String rather than as a typed object.
     */
    fun navigateToLogin(serializedData: String)
    fun navigateToSportEventsNotifications()
    fun navigateToCommentsSocialLogin()
    fun navigateToPrivacyNotice()
    fun navigateToPrivacySettings()
    /**
     * Receives the page address as a plain String.
     */
    fun navigateToWebView(url: String)
    fun navigateToMobileNetworksConfigurationDialog()
    fun navigateToDebugSettings()
}
