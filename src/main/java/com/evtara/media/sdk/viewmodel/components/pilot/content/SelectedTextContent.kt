package com.evtara.media.sdk.viewmodel.components.pilot.content

import com.evtara.media.sdk.viewmodel.components.pilot.components.PilotButtonContent
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * A [PilotButtonContent] that displays a text, with selectable property.
 *
 * @property text the text displayed
 * @property isSelected determine if the button is selected
 * @property accessibility accessibility information, like contentDescription
 */
@Instrumented
public data class SelectedTextContent(
    val text: String,
    val isSelected: Boolean,
    val accessibility: PilotAccessibilityInfo? = null
) : PilotButtonContent
