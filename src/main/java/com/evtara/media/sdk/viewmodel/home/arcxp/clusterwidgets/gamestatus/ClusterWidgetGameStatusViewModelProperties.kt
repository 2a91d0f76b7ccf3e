/*
 * Identifies the game the widget polls and the item a tap builds.
 */
package com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.gamestatus

data class ClusterWidgetGameStatusViewModelProperties(
    val sport: String,
    val league: String,
    val gameId: String,
    val legacyGameId: String?
)
