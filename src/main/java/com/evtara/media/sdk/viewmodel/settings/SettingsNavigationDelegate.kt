/*
 * Declares the callbacks the settings screen uses to leave the page: a chosen section, the plan
 * list, login with a serialized payload, or the debug panel.
 */
package com.evtara.media.sdk.viewmodel.settings

import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate
import com.evtara.media.sdk.viewmodel.common.SportsPilotNavigationDelegate
import com.evtara.media.sdk.viewmodel.settings.section.SettingsSectionNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface SettingsNavigationDelegate : SportsPilotNavigationDelegate, BaseNavigationDelegate {
    fun navigateToSection(navigationData: SettingsSectionNavigationData)
    fun navigateToDtcPlanList()
    /**
     * The string is passed on unchanged from the promo tile's login action.
     */
    fun navigateToLogin(serializedData: String)
    fun openDebugPanel()
}
