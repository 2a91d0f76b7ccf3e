/*
 * An immutable description of a notification permission dialog: logo, texts, allow and remind-me
 * buttons, and a don't-ask-again switch. Every part is optional and defaults to absent.
 */
package com.evtara.media.sdk.viewmodel.dialog.notifications

import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.PilotSwitch

data class NotificationDialogContent(
    val logo: PilotRemoteImage? = null,
    val title: String? = null,
    val description: String? = null,
    val allowButton: PilotButton<String>? = null,
    val remindMeButton: PilotButton<String>? = null,
    val dontAskAgainSwitch: PilotSwitch<String>? = null
)
