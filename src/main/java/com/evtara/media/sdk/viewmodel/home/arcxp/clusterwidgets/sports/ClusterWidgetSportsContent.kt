/*
 * Declares a cluster widget content type that exposes a WidgetsViewModel alongside the
 * ClusterWidgetContent members it inherits.
 */
package com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.sports

import com.evtara.media.feed.viewmodel.content.ClusterWidgetContent
import com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ClusterWidgetSportsContent : ClusterWidgetContent {

    val widgetsViewModel: WidgetsViewModel
}
