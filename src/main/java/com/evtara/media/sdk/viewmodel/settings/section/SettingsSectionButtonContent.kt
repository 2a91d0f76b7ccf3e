/*
 * Holds the optional label and optional right icon of a settings button, and serves as the content
 * type of the PilotButton inside Button and DisabledPushTopics items.
 */
package com.evtara.media.sdk.viewmodel.settings.section

import com.evtara.media.sdk.viewmodel.components.pilot.ConfigImageContent
import com.evtara.media.sdk.viewmodel.components.pilot.components.PilotButtonContent
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class SettingsSectionButtonContent(
    val label: String?,
    val rightIcon: ConfigImageContent? = null
) : PilotButtonContent
