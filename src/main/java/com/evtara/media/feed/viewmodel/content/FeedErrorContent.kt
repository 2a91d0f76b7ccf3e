/*
 * Content for a feed error state: title, message and local icon, with a retry button that is
 * absent by default.
 */
package com.evtara.media.feed.viewmodel.content

import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class FeedErrorContent(
    val title: String,
    val message: String,
    val icon: PilotLocalImageContent,
    val retryButton: PilotButton<String>? = null
)
