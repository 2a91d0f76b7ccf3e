/*
 * Holds text and a nullable remote image as pilot button content, unselected unless isSelected is
 * passed.
 */
package com.evtara.media.sdk.viewmodel.components.pilot.content

import com.evtara.media.sdk.viewmodel.components.pilot.components.PilotButtonContent
import com.dralanor.pilot.components.PilotRemoteImage

data class TextRemoteImageContent(val text: String, val image: PilotRemoteImage?, val isSelected: Boolean = false) : PilotButtonContent
