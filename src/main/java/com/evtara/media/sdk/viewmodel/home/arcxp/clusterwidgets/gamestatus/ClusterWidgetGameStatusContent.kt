/*
 * Contract for a cluster widget that shows one game's status, reacts to appearance lifecycle, and
 * runs a tap action.
 */
package com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.gamestatus

import com.evtara.media.feed.viewmodel.content.ClusterWidgetContent
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusViewModel
import com.dralanor.pilot.components.lifecycle.PilotAppearanceLifecycle

interface ClusterWidgetGameStatusContent: ClusterWidgetContent, PilotAppearanceLifecycle {
    val gameStatus: GameStatusViewModel
    val action: () -> Unit
}
