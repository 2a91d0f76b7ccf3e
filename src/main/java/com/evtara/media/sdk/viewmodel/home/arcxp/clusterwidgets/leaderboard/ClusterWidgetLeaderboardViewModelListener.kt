/*
 * Listener type for the leaderboard widget, adding nothing beyond the scoreboard listener it
 * extends.
 */
package com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.leaderboard

import com.evtara.media.sdk.viewmodel.home.FeedScoreboardViewModelListener

interface ClusterWidgetLeaderboardViewModelListener : FeedScoreboardViewModelListener
