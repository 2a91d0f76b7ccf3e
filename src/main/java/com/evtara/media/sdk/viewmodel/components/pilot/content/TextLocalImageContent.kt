/*
 * Pairs text with a non-null local image and implements no interface.
 */
package com.evtara.media.sdk.viewmodel.components.pilot.content

import com.dralanor.pilot.components.content.PilotLocalImageContent

data class TextLocalImageContent(val text: String, val image: PilotLocalImageContent)
