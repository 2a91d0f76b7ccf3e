/*
 * Holds display state for a query entry: its text, a delete button with a local image,
 * accessibility info and a tap callback. Data-class equality compares the lambda by reference.
 */
package com.evtara.media.sdk.viewmodel.search

import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class SearchQueryContent(
    val text: String,
    val deleteButton: PilotButton<PilotLocalImageContent>,
    val accessibility: PilotAccessibilityInfo,
    val tapAction: () -> Unit
)
