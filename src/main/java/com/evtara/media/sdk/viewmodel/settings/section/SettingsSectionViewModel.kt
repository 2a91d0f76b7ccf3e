/*
 * Defines the contract for a settings section view model. It exposes observable section content
 * and top app bar content, receives item events as a SettingsSectionItemListener, and builds its
 * Koin parameters from navigation data.
 */
package com.evtara.media.sdk.viewmodel.settings.section

import com.evtara.media.sdk.viewmodel.common.SportsViewModel
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.evtara.media.sdk.viewmodel.settings.section.factory.SettingsSectionItemListener
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

@Instrumented abstract class SettingsSectionViewModel :
  SportsViewModel<SettingsSectionNavigationDelegate>(),
  SettingsSectionItemListener {
    /**
     * The value is nullable, so observers must handle a state with no section content.
     */
    abstract val content: StateFlow<SettingsSectionContent?>
    abstract val topAppBarContent: TopAppBarContent

    companion object {
        const val LOGOUT_ACTION_ID = "Logout"

        /**
         * Wraps the navigation data as the single Koin injection parameter.
         */
        fun parameters(navigationData: SettingsSectionNavigationData): ParametersHolder = parametersOf(navigationData)
    }
}
