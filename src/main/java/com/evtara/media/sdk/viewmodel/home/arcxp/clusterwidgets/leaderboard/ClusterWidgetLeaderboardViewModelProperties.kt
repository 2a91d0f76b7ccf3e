/*
 * Holds a leaderboard widget's raw settings; the sport string is later matched to a Sport ignoring
 * case, and the nullable fields pass straight into the scoreboard.
 */
package com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.leaderboard

data class ClusterWidgetLeaderboardViewModelProperties(
    val sport: String,
    val league: String,
    val gameId: String,
    val statType: String,
    val title: String,
    val displayTitle: Boolean,
    val nbPlayersToDisplay: Int?,
    val playerIds: String?,
    val customLink: String?
)
