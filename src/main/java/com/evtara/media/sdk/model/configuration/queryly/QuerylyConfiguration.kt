/*
 * Holds two string settings, a base URL and a key, each with a default so that a no-argument
 * instance exists for fallback.
 */
package com.evtara.media.sdk.model.configuration.queryly

import com.evtara.media.configoverride.annotations.OverrideSerializer
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@OverrideSerializer
@Serializable
@Instrumented
data class QuerylyConfiguration(
    val baseUrl: String = "",
    val querylyKey: String = ""
)
