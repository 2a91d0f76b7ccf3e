/*
 * Receives taps on scoreboard rows, either as a resolved widget item or, when none resolves, as a
 * league scores deep link.
 */
package com.evtara.media.sdk.viewmodel.home

import com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.ClusterWidgetGameStatusItem
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface FeedScoreboardViewModelListener {
    fun didTapOnScoresWidgetItem(item: ClusterWidgetGameStatusItem)

    fun didTapOnScoresWidgetItem(deepLink: String)
}
