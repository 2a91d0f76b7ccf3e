/*
 * Holds one shared, lenient Json parser for the content API.
 */
package com.evtara.media.capi.http

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.json.Json

@Instrumented
object JsonParserFactory {
    val capi = Json {
        ignoreUnknownKeys = true
        isLenient = true
        allowSpecialFloatingPointValues = true
        useAlternativeNames = false
        // Nulls or unknown enum values for properties with defaults decode as those defaults.
        coerceInputValues = true
    }
}
