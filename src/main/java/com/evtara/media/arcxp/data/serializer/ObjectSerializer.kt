/*
 * Base for nullable serializers that read the whole value as a JSON tree first and run the wrapped
 * serializer only when that tree is an object.
 */
package com.evtara.media.arcxp.data.serializer

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject

// A KSerializer that accepts string, number, and object JSON values for an object schema.
// Any non-object value is treated as null.
@Instrumented
internal abstract class ObjectSerializer<T : Any>(private val serializer: KSerializer<T>) : KSerializer<T?> {
    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun deserialize(decoder: Decoder): T? {
        // Only JSON decoders are handled; any other format yields null.
        val jsonDecoder = decoder as? JsonDecoder ?: return null
        val jsonElement = jsonDecoder.decodeJsonElement()
        // Example: {"url":"x"} is decoded by the wrapped serializer, while "", 5 or [] return
        // null.
        if (jsonElement is JsonObject) {
            // Decodes with the outer Json instance so its settings apply to the nested object.
            return jsonDecoder.json.decodeFromJsonElement(serializer, jsonElement)
        }

        return null
    }

    override fun serialize(
        encoder: Encoder,
        value: T?,
    ) {
        // Encoding writes either null or the object form, never a string or number.
        encoder.encodeNullableSerializableValue(serializer, value)
    }
}
