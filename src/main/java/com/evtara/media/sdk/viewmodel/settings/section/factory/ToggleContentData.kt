/*
 * Pairs a string identifier with a switch component whose content type is PilotTextContent.
 * Data-class equality and copy cover both fields.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.evtara.media.sdk.viewmodel.components.pilot.content.PilotTextContent
import com.dralanor.pilot.components.PilotSwitch
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class ToggleContentData(
    val identifier: String,
    val switch: PilotSwitch<PilotTextContent>
)
