package com.evtara.media.sdk.viewmodel.settings.section

import com.evtara.media.sdk.viewmodel.components.pilot.content.PilotTextContent
import com.dralanor.pilot.components.PilotSwitch
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Represents information associated to a toggle item in the settings section.
 *
 * @property identifier The identifier of the section item.
 * @property switch The Pilot Switch.
 */
@Instrumented data class SettingsSectionToggleContent(
  val identifier: String,
  val switch: PilotSwitch<PilotTextContent>
)
