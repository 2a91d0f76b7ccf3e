/*
 * Writes PlayWithJsonObject as its bare GamePlay and reads it back by decoding the current JSON
 * object with the decoder's own Json settings, so both directions use the same shape.
 */
package com.evtara.media.sdk.model.datacrunch.response

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

class PlayWithJsonObjectSerializer: KSerializer<PlayWithJsonObject> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("PlayWithJsonObjectSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): PlayWithJsonObject {
        // Only Json decoding works here; a decoder for any other format fails this cast.
        decoder as JsonDecoder

        val json = decoder.json
        // Throws if the current element is not a JSON object, for example a string or an array.
        val element = json.decodeFromJsonElement(GamePlay.serializer(), decoder.decodeJsonElement().jsonObject)

        return PlayWithJsonObject(element)
    }

    override fun serialize(encoder: Encoder, value: PlayWithJsonObject) {
        encoder.encodeSerializableValue(GamePlay.serializer(), value.play)
    }
}
