/*
 * Defines widget content that receives appearance lifecycle callbacks and exposes the scoreboard
 * view model that the widget displays.
 */
package com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.leaderboard

import com.evtara.media.feed.viewmodel.content.ClusterWidgetContent
import com.evtara.media.sdk.viewmodel.home.FeedScoreboardViewModel
import com.dralanor.pilot.components.lifecycle.PilotAppearanceLifecycle

interface ClusterWidgetLeaderboardContent : ClusterWidgetContent, PilotAppearanceLifecycle {
    val feedScoreboard: FeedScoreboardViewModel
}
