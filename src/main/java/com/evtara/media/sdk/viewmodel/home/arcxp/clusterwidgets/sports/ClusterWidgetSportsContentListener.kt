/*
 * Receives deep-link navigation forwarded from sports cluster widget content; the title may be
 * omitted.
 */
package com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.sports

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ClusterWidgetSportsContentListener {
    fun navigateToDeepLink(
        deepLink: String,
        title: String? = null,
    )
}
