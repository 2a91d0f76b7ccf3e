/*
 * Holds serializable schedule endpoint settings: the base URL and API key default to empty, and
 * the bypass secret defaults to null.
 */
package com.evtara.media.sdk.model.configuration.endpoints

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class ScheduleEndpointConfiguration (
    val baseUrl: String = "",
    val apiKey: String = "",
    val bypassSecret: String? = null
)
