/*
 * Declares one callback asking the host to open the system notification settings.
 */
package com.evtara.media.sdk.viewmodel.common

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface PlatformNotificationSettingsNavigationDelegate {
    fun goToSystemNotificationsSettings()
}
