/*
 * Pairs a string identifier with a switch whose content is text with a remote image, for the
 * notification setting lists.
 */
package com.evtara.media.sdk.viewmodel.notifications

import com.evtara.media.sdk.viewmodel.components.pilot.content.TextRemoteImageContent
import com.dralanor.pilot.components.PilotSwitch
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class NotificationSwitchContent(
    val identifier: String,
    val switch: PilotSwitch<TextRemoteImageContent>,
)
