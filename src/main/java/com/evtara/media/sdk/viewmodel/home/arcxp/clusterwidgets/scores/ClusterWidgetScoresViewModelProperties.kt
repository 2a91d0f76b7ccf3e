/*
 * Holds the widget's raw inputs. The sport string is matched to a Sport elsewhere, and the title
 * is optional.
 */
package com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.scores

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class ClusterWidgetScoresViewModelProperties(
    val sport: String,
    val league: String,
    val gameIdList: List<String>,
    val title: String = ""
)
