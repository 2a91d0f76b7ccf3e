/*
 * Combines the listener interfaces of the four cluster widget kinds into one type, so a single
 * object, either the factory or its analytics wrapper, can serve as the listener for every widget.
 */
package com.evtara.media.sdk.factories

import com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.gamestatus.ClusterWidgetGameStatusViewModelListener
import com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.leaderboard.ClusterWidgetLeaderboardViewModelListener
import com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.scores.ClusterWidgetScoresViewModelListener
import com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.sports.ClusterWidgetSportsContentListener

internal interface SportsClusterWidgetViewModelListener :ClusterWidgetGameStatusViewModelListener,
    ClusterWidgetScoresViewModelListener, ClusterWidgetLeaderboardViewModelListener,
    ClusterWidgetSportsContentListener
