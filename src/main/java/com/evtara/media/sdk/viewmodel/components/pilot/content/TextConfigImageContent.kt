/*
 * Holds text and an optional configured image as pilot button content; isSelected defaults to
 * false.
 */
package com.evtara.media.sdk.viewmodel.components.pilot.content

import com.evtara.media.sdk.viewmodel.components.pilot.ConfigImageContent
import com.evtara.media.sdk.viewmodel.components.pilot.components.PilotButtonContent

data class TextConfigImageContent(val text: String, val image: ConfigImageContent?, val isSelected: Boolean = false) : PilotButtonContent
