/*
 * Serializable data model pairing a broadcast station's call letters with its display name.
 */
package com.evtara.media.sdk.model.nextgensports

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class BroadcastStation(
    val callLetters: String,
    val name: String
)
