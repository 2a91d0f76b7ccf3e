/*
 * Pairs an identifier with display text and an optional image that defaults to null.
 */
package com.evtara.media.sdk.viewmodel.components.pilot.content

import com.evtara.media.sdk.viewmodel.components.pilot.ConfigImageContent
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
public data class PilotIdentifiableTextImageContent(
    val id: String,
    val text: String,
    val image: ConfigImageContent? = null
)
