/*
 * Pairs a string identifier with a Pilot button whose content is of type T.
 */
package com.evtara.media.sdk.viewmodel.floatingbar

import com.dralanor.pilot.components.PilotButton
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
public data class IdentifiableTab<T>(
    val identifier: String,
    val button: PilotButton<T>
)
