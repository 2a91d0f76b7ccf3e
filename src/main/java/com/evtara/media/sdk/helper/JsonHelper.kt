/*
 * Turns any serializable value into a JsonObject by encoding it to a JSON string and parsing that
 * string back.
 */
package com.evtara.media.sdk.helper

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer

@Instrumented
object JsonHelper {
    inline fun <reified T> createJsonObject(obj: T): JsonObject {
        // The cast throws when the value encodes to something other than a JSON object, such as a
        // number, string or list.
        return Json.parseToJsonElement(
            Json.encodeToString(serializer(), obj),
        ) as JsonObject
    }
}
