/*
 * Abstract settings view model contract: page content comes as a StateFlow, which always holds a
 * current value, top app bar content is fixed, and navigation goes through
 * SettingsNavigationDelegate.
 */
package com.evtara.media.sdk.viewmodel.settings

import com.evtara.media.sdk.viewmodel.common.SportsViewModel
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.StateFlow

@Instrumented
abstract class SettingsViewModel : SportsViewModel<SettingsNavigationDelegate>() {
    abstract val content: StateFlow<SettingsPageContent>
    abstract val topAppBarContent: TopAppBarContent
}
