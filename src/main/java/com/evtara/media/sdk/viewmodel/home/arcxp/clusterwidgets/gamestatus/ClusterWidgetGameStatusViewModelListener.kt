/*
 * Callback receiving the built item when the game status widget is tapped with data.
 */
package com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.gamestatus

import com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.ClusterWidgetGameStatusItem

interface ClusterWidgetGameStatusViewModelListener {
    fun didTapOnGameStatusWidget(item: ClusterWidgetGameStatusItem)
}
