package com.evtara.media.sdk.viewmodel.components.pilot.content

import com.evtara.media.sdk.viewmodel.components.pilot.components.PilotButtonContent
import com.dralanor.pilot.components.PilotImageResource
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * A [PilotButtonContent] that display an image and a content description.
 *
 * @property imageResource The image resource to be displayed.
 * @property contentDescription Content description of the image.
 * @property isSelected Determine if the button is selected.
 * @property accessibility Accessibility information like contentDescriptions.
 *
 */
@Instrumented
public data class SelectedLocalImageContent(
    val imageResource: PilotImageResource,
    val contentDescription: String? = null,
    val isSelected: Boolean = false,
    val accessibility: PilotAccessibilityInfo? = null,
) : PilotButtonContent
