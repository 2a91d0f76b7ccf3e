/*
 * Holds what the league floating bar renders: whether it is visible, its tab options, a drawer
 * button with local image content, and an accessibility label. Each tab option pairs an identifier
 * with a text-and-remote-image button.
 */
package com.evtara.media.sdk.viewmodel.floatingbar

import com.evtara.media.sdk.viewmodel.components.pilot.content.TextRemoteImageContent
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
public data class LeagueFloatingBarContent(
    val isVisible: Boolean,
    val options: List<IdentifiableTab<TextRemoteImageContent>>,
    val leagueDrawerButton: PilotButton<PilotLocalImageContent>,
    val accessibilityLabel: String
)
