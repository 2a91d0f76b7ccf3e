/*
 * Declares the contract for a scores cluster widget: appear and disappear lifecycle, a feed
 * scoreboard view model it exposes, and a display width set by its host.
 */
package com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.scores

import com.evtara.media.feed.viewmodel.content.ClusterWidgetContent
import com.evtara.media.sdk.viewmodel.home.FeedScoreboardViewModel
import com.dralanor.pilot.components.lifecycle.PilotAppearanceLifecycle
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ClusterWidgetScoresContent: ClusterWidgetContent, PilotAppearanceLifecycle {

    val feedScoreboard: FeedScoreboardViewModel

    fun setDisplayWidth(width: Int)
}
