/*
 * Gives scores cluster widgets their own listener type. It adds nothing beyond
 * FeedScoreboardViewModelListener and is handed to the scoreboard.
 */
package com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.scores

import com.evtara.media.sdk.viewmodel.home.FeedScoreboardViewModelListener
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ClusterWidgetScoresViewModelListener: FeedScoreboardViewModelListener
