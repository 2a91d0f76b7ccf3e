package com.evtara.media.configoverride.annotations.serializer

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull

/**
 * Base of the generated override serializers. A value is read under the most specific override key
 * present in the object ("androidTablet", then "android", then "tablet", then "default"), else at
 * the top level.
 */
abstract class OverrideSerializer<T>(
    val platform: ConfigOverridePlatform,
    val formFactor: ConfigOverrideFormFactor,
) : KSerializer<T> {

    private val fallbackKeys = listOf(
        platform.key + formFactor.key.replaceFirstChar { it.uppercase() },
        platform.key,
        formFactor.key,
        DEFAULT,
    )

    /** The element under [key], first in the override objects, then at the top level; a JSON null is absent. */
    private fun JsonObject.find(key: String): JsonElement? =
        fallbackKeys.firstNotNullOfOrNull { (this[it] as? JsonObject)?.get(key)?.takeUnless { e -> e is JsonNull } }
            ?: this[key]?.takeUnless { it is JsonNull }

    private fun JsonObject.primitive(key: String): JsonPrimitive? = find(key) as? JsonPrimitive

    fun deserializePrimitiveString(jsonObject: JsonObject, key: String): String? =
        jsonObject.primitive(key)?.contentOrNull

    fun deserializePrimitiveBool(jsonObject: JsonObject, key: String): Boolean? =
        jsonObject.primitive(key)?.booleanOrNull

    fun deserializePrimitiveInt(jsonObject: JsonObject, key: String): Int? =
        jsonObject.primitive(key)?.intOrNull

    fun deserializePrimitiveLong(jsonObject: JsonObject, key: String): Long? =
        jsonObject.primitive(key)?.longOrNull

    fun deserializePrimitiveFloat(jsonObject: JsonObject, key: String): Float? =
        jsonObject.primitive(key)?.floatOrNull

    fun <R> deserializeJsonObject(
        jsonObject: JsonObject,
        key: String,
        json: Json,
        deserializer: DeserializationStrategy<R>,
    ): R? = jsonObject.find(key)?.let { json.decodeFromJsonElement(deserializer, it) }

    fun <R> deserializeJsonArray(
        jsonObject: JsonObject,
        key: String,
        json: Json,
        deserializer: DeserializationStrategy<R>,
    ): List<R>? = jsonObject.find(key)?.jsonArray?.map { json.decodeFromJsonElement(deserializer, it) }

    fun <R> deserializeMapObject(
        jsonObject: JsonObject,
        key: String,
        json: Json,
        deserializer: DeserializationStrategy<R>,
    ): Map<String, R>? = jsonObject.find(key)?.jsonObject?.mapValues { json.decodeFromJsonElement(deserializer, it.value) }

    @JvmName("deserializePrimitiveStringIn")
    fun JsonObject.deserializePrimitiveString(key: String): String? = deserializePrimitiveString(this, key)

    @JvmName("deserializePrimitiveBoolIn")
    fun JsonObject.deserializePrimitiveBool(key: String): Boolean? = deserializePrimitiveBool(this, key)

    @JvmName("deserializePrimitiveIntIn")
    fun JsonObject.deserializePrimitiveInt(key: String): Int? = deserializePrimitiveInt(this, key)

    @JvmName("deserializePrimitiveLongIn")
    fun JsonObject.deserializePrimitiveLong(key: String): Long? = deserializePrimitiveLong(this, key)

    @JvmName("deserializePrimitiveFloatIn")
    fun JsonObject.deserializePrimitiveFloat(key: String): Float? = deserializePrimitiveFloat(this, key)

    @JvmName("deserializeJsonObjectIn")
    fun <R> JsonObject.deserializeJsonObject(key: String, json: Json, serializer: DeserializationStrategy<R>): R? =
        deserializeJsonObject(this, key, json, serializer)

    @JvmName("deserializeJsonArrayIn")
    fun <R> JsonObject.deserializeJsonArray(key: String, json: Json, itemSerializer: DeserializationStrategy<R>): List<R>? =
        deserializeJsonArray(this, key, json, itemSerializer)

    @JvmName("deserializeMapObjectIn")
    fun <R> JsonObject.deserializeMapObject(key: String, json: Json, valueSerializer: DeserializationStrategy<R>): Map<String, R>? =
        deserializeMapObject(this, key, json, valueSerializer)

    private companion object {
        const val DEFAULT = "default"
    }
}
