/*
 * The label and value text pair that a LabelValue item exposes through its StateFlow.
 */
package com.evtara.media.sdk.viewmodel.settings.section

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class SettingsSectionLabelValueContent(
    val label: String,
    val value: String
)
