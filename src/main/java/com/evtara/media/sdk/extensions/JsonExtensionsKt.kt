/*
 * Provides null-returning helpers for kotlinx.serialization: reading a JSON object's primitive
 * field as a string, and decoding a string into a type.
 */
package com.evtara.media.sdk.extensions

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.serializer

/**
 * A null key, a missing key or a JSON null gives null; jsonPrimitive throws if the value is an
 * object or array.
 */
fun JsonObject.getKeyContent(key: String?) = key?.let { get(it) }?.jsonPrimitive?.contentOrNull

@OptIn(ExperimentalSerializationApi::class)
inline fun <reified T> Json.safeDecodeFromString(string: String): T? {
    return try {
        decodeFromString<T>(serializersModule.serializer(), string)
    } catch (e: IllegalArgumentException) {
        null
    }
}
