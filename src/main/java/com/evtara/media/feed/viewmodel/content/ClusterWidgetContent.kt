/*
 * Contract for content shown in a cluster widget: a string identifier and a flow of nullable
 * accessibility info.
 */
package com.evtara.media.feed.viewmodel.content

import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface ClusterWidgetContent {
    val id: String
    val accessibility: Flow<PilotAccessibilityInfo?>
}
