package com.braze.support

import com.braze.support.BrazeLogger.Priority.E
import com.braze.support.BrazeLogger.brazelog
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * Utility object for serializing/deserializing data to be stored in DataStore.
 */
@PublishedApi
internal object DataStoreUtils {

    /**
     * Serializes any [Any] value to a JSON string.
     * Returns "[]" for lists and "{}" otherwise on failure.
     */
    inline fun <reified T : Any> toJsonString(data: T): String {
        return try {
            // The serializer is looked up from the reified type T. A type without a serializer
            // throws here and ends in the fallback below.
            Json.encodeToString(Json.serializersModule.serializer<T>(), data)
        } catch (e: Exception) {
            brazelog(E, e) { "Failed to serialize data to JSON string" }
            // The fallback is still valid JSON. A list becomes "[]", which toList reads back as an
            // empty list, and anything else becomes "{}".
            when (data) {
                is Map<*, *> -> "{}"
                is List<*> -> "[]"
                else -> "{}"
            }
        }
    }

    /**
     * Deserializes a JSON string to a List of type [T].
     * Returns emptyList() on failure or for blank or "null" input.
     */
    inline fun <reified T : Any> toList(jsonString: String): List<T> {
        if (jsonString.isBlank()) return emptyList()
        // A stored JSON null is not a list, so it is treated as empty data instead of being logged
        // as a decode failure.
        if (jsonString.trim() == "null") return emptyList()
        return try {
            val decoded: List<T> = Json.decodeFromString(
                ListSerializer(Json.serializersModule.serializer<T>()),
                jsonString,
            )
            decoded
        } catch (e: Exception) {
            brazelog(E, e) { "Failed to deserialize JSON string to list: $jsonString" }
            emptyList()
        }
    }

    /**
     * Deserializes a JSON string to a Map<String, T>.
     * Returns emptyMap() on failure or for blank or "null" input.
     * Only supports primitive value types (String, Long, Boolean, Int, Double, Float).
     */
    inline fun <reified T : Any> toStringMap(jsonString: String): Map<String, T> {
        if (jsonString.isBlank()) return emptyMap()
        if (jsonString.trim() == "null") return emptyMap()
        return try {
            // Each supported primitive picks its value serializer explicitly. Any other T returns
            // emptyMap() without trying to decode.
            val serializer = when (T::class) {
                String::class -> MapSerializer(String.serializer(), String.serializer())
                Long::class -> MapSerializer(String.serializer(), Long.serializer())
                Boolean::class -> MapSerializer(String.serializer(), Boolean.serializer())
                Int::class -> MapSerializer(String.serializer(), Int.serializer())
                Double::class -> MapSerializer(String.serializer(), Double.serializer())
                Float::class -> MapSerializer(String.serializer(), Float.serializer())
                else -> {
                    brazelog(E) { "Unsupported map value type: ${T::class}" }
                    return emptyMap()
                }
            }
            // The cast matches because the branch taken above uses T's own value type.
            @Suppress("UNCHECKED_CAST")
            Json.decodeFromString(serializer as DeserializationStrategy<Map<String, T>>, jsonString)
        } catch (e: Exception) {
            brazelog(E, e) { "Failed to deserialize JSON string to map: $jsonString" }
            emptyMap()
        }
    }
}
