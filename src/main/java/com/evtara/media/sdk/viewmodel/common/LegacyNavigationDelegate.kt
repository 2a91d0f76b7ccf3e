/*
 * Legacy navigation delegate combining base navigation, platform notification settings navigation
 * and opening the app settings.
 */
package com.evtara.media.sdk.viewmodel.common

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface LegacyNavigationDelegate : BaseNavigationDelegate, PlatformNotificationSettingsNavigationDelegate {
    fun goToAppSettings()
}
