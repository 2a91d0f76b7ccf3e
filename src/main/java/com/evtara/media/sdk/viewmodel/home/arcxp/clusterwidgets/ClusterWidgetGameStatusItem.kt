/*
 * Pairs a league identifier with a game identifier, both required non-null strings.
 */
package com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class ClusterWidgetGameStatusItem(
    val league: String,
    val gameId: String,
)
