/*
 * Stores a String-to-String map as one JSON string value: encoding turns the map into JSON text
 * and writes it as a string, and decoding reads that string and parses it back into a map.
 */
package com.evtara.media.arcxp.data.serializer

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json

@Instrumented
internal object MapFromJsonStringSerializer : KSerializer<Map<String, String>> {
    /**
     * Declared as a STRING primitive because the outer format only ever sees a plain string, for
     * example {"a":"b"} travels as the string "{\"a\":\"b\"}".
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("MapFromJsonString", PrimitiveKind.STRING)

    override fun serialize(
        encoder: Encoder,
        value: Map<String, String>,
    ) {
        // Uses the default Json instance, not the outer encoder's configuration.
        encoder.encodeString(Json.encodeToString(MapSerializer(String.serializer(), String.serializer()), value))
    }

    /**
     * Throws a SerializationException if the string is not a JSON object whose values are all
     * strings.
     */
    override fun deserialize(decoder: Decoder): Map<String, String> =
        Json.decodeFromString(MapSerializer(String.serializer(), String.serializer()), decoder.decodeString())
}
