/*
 * Base for nullable serializers that read the value as a JSON tree, test it for an empty string,
 * and otherwise hand the tree to the wrapped serializer.
 */
package com.evtara.media.arcxp.data.serializer

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive

// A KSerializer that treats an empty JSON string as null and decodes any other value
// with the wrapped serializer. Non-JSON decoders yield null.
@Instrumented
internal abstract class EmptyStringAsNullSerializer<T : Any>(private val serializer: KSerializer<T>) : KSerializer<T?> {
    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun deserialize(decoder: Decoder): T? {
        val jsonDecoder = decoder as? JsonDecoder ?: return null
        val jsonElement = jsonDecoder.decodeJsonElement()
        // Only a string primitive with empty content falls through to null: "" gives null, while
        // "12", 12 or an object all reach the wrapped serializer.
        if (jsonElement !is JsonPrimitive ||
            !jsonElement.isString ||
            jsonElement.content.isNotEmpty()
        ) {
            // Uses the decoder's own Json instance so its configuration applies; errors from the
            // wrapped serializer propagate to the caller.
            return jsonDecoder.json.decodeFromJsonElement(serializer, jsonElement)
        }

        return null
    }

    /**
     * Encoding writes null or delegates, so a decoded null is written back as JSON null, not as an
     * empty string.
     */
    override fun serialize(encoder: Encoder, value: T?) {
        encoder.encodeNullableSerializableValue(serializer, value)
    }
}
