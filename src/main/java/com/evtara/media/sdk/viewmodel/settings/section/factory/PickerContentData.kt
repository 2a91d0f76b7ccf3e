/*
 * Holds the label, picker and optional open callback for one picker entry in a settings section.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.evtara.media.sdk.viewmodel.components.pilot.content.PilotIdentifiableTextImageContent
import com.dralanor.pilot.components.PilotPicker
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * onPickerOpened defaults to null, so callers may leave it out.
 */
@Instrumented
data class PickerContentData(
    val label: String,
    val picker: PilotPicker<PilotIdentifiableTextImageContent>,
    val onPickerOpened: (() -> Unit)? = null
)
