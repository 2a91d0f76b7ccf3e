/*
 * Display data for one competitor's timeline sheet; the logo is a nullable StateFlow, so it can
 * change while the sheet is shown.
 */
package com.evtara.media.sdk.viewmodel.timeline

import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.content.PilotLocalImageContent
import kotlinx.coroutines.flow.StateFlow

data class TimelineSheetContent(
    val teamLogo: StateFlow<PilotRemoteImage?>,
    val teamName: String,
    val closeButton: PilotButton<PilotLocalImageContent>,
    val plays: List<TimelineSheetPlayContent>
)
