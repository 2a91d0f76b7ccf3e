/*
 * Holds the title, message and icon shown for an error, plus an optional retry button; a null
 * retryButton means no retry is offered.
 */
package com.evtara.media.sdk.viewmodel.components.pilot.content

import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
public data class ErrorContent(
    val title: String,
    val message: String,
    val icon: PilotImageResource,
    val retryButton: PilotButton<String>? = null,
)
