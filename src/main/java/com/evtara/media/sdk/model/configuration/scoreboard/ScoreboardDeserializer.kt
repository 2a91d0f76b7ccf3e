/*
 * Reads a scoreboard JSON object in which each key maps to an array of game events, and returns a
 * ScoreboardEntity whose leagues map has the same keys. Reading works only through a JSON decoder:
 * the whole object is first taken as a tree, then each array is decoded with SafeListSerializer
 * wrapping the game-status event serializer. Writing is handed to the serializer generated for
 * ScoreboardEntity.
 */
package com.evtara.media.sdk.model.configuration.scoreboard

import com.evtara.media.sdk.model.datacrunch.SafeListSerializer
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

internal class ScoreboardDeserializer : KSerializer<ScoreboardEntity> {

    override val descriptor = PrimitiveSerialDescriptor("Scoreboard", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ScoreboardEntity) {
        val serialize = ScoreboardEntity.serializer()
        encoder.encodeSerializableValue(serialize, value)
    }

    override fun deserialize(decoder: Decoder): ScoreboardEntity {
        // Any non-JSON format fails here with a ClassCastException.
        val input = decoder as JsonDecoder
        // Input that is not a JSON object, or any key value that is not an array, throws.
        val element = input.decodeJsonElement().jsonObject
        // Each key maps to an array of game events, decoded leniently per element
        val leagues = element.mapValues { (_, value) ->
            input.json.decodeFromJsonElement(
                SafeListSerializer(SealedGameEventStatus.GameStatusEvent.serializer()),
                value.jsonArray
            )
        }
        // An empty object yields an empty leagues map, and mapValues keeps the keys in input
        // order.
        return ScoreboardEntity(leagues = leagues)
    }
}
