package com.evtara.media.sdk.viewmodel.components.pilot.content

import com.evtara.media.sdk.viewmodel.components.pilot.components.PilotButtonContent
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * A [PilotButtonContent] that display a single text.
 */
@Instrumented
public data class PilotTextContent(
    val text: String,
) : PilotButtonContent
