/*
 * One play row in the timeline sheet, holding ready-to-show strings and an event icon.
 */
package com.evtara.media.sdk.viewmodel.timeline

import com.dralanor.pilot.components.content.PilotLocalImageContent

data class TimelineSheetPlayContent(
    val time: String,
    val playIcon: PilotLocalImageContent,
    val playerName: String,
    val playDescription: String
)
