/*
 * Bridges CRDTState and kotlinx.serialization through a JsonElement tree: decoding reads a JSON
 * tree and converts it with Parse.fromJsonElementOrThrow, while encoding builds the tree with
 * Serialize.toJson and writes it out.
 */
package com.welredor.queryengine.state

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement

@Instrumented
object CRDTStateSerializer : KSerializer<CRDTState> {
    /**
     * Reuses the JsonElement descriptor under the name CRDTState, so formats treat the value as
     * generic JSON.
     */
    override val descriptor: SerialDescriptor = SerialDescriptor("CRDTState", JsonElement.serializer().descriptor)

    override fun deserialize(decoder: Decoder): CRDTState {
        val jsonElement = decoder.decodeSerializableValue(JsonElement.serializer())
        return Parse.fromJsonElementOrThrow(jsonElement)
    }

    override fun serialize(encoder: Encoder, value: CRDTState) {
        val jsonElement = Serialize.toJson(value)
        encoder.encodeSerializableValue(JsonElement.serializer(), jsonElement)
    }
}
