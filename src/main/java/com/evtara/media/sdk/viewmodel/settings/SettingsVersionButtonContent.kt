/*
 * Version row content: a localized label plus a value the view model formats as version (build).
 */
package com.evtara.media.sdk.viewmodel.settings

import com.evtara.media.sdk.viewmodel.components.pilot.components.PilotButtonContent
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class SettingsVersionButtonContent(val label: String, val value: String) : PilotButtonContent
