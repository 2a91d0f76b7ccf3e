/*
 * Holds per-size cluster options: whether a bottom border shows.
 */
package com.evtara.media.feed.viewmodel.content

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class ClusterLayoutSettings(
    val showBottomBorder: Boolean
)
