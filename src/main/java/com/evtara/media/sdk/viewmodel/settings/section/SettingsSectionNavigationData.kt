/*
 * Bundles a settings section's title and section type into a kotlinx-serializable value. If
 * sectionType is omitted, it falls back to STANDARD.
 */
package com.evtara.media.sdk.viewmodel.settings.section

import com.evtara.media.sdk.model.configuration.settings.SettingsPageConfiguration
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented data class SettingsSectionNavigationData(
  val title: String,
  val sectionType: SettingsPageConfiguration.SectionType = SettingsPageConfiguration.SectionType.STANDARD
)
