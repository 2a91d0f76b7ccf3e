package com.evtara.media.sdk.model.datacrunch

import co.touchlab.kermit.Logger
import com.evtara.media.utils.extensions.withClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

/**
 * Lenient map decoding, as [SafeListSerializer] does for lists: each value of the JSON object is decoded on its own with
 * [valueSerializer], and one that fails with SerializationException (a scalar such as an id next to the maps, a null)
 * is logged and skipped with its key, so {"a": {...}, "id": "x"} yields the one entry "a".
 */
internal open class SafeMapSerializer<V : Any>(private val valueSerializer: KSerializer<V>) : KSerializer<Map<String, V>> {
    private val logger = Logger.withClass(SafeMapSerializer::class)
    private val mapSerializer = MapSerializer(String.serializer(), valueSerializer)
    override val descriptor: SerialDescriptor = mapSerializer.descriptor

    override fun deserialize(decoder: Decoder): Map<String, V> {
        decoder as JsonDecoder
        val entries = decoder.decodeJsonElement().jsonObject
        val decodedEntries = LinkedHashMap<String, V>()
        for ((key, value) in entries) {
            try {
                decodedEntries[key] = decoder.json.decodeFromJsonElement(valueSerializer, value)
            } catch (e: SerializationException) {
                logger.e(e) { "Failed to decode Json entry $key. ${e.message}. Json element: $value" }
            }
        }
        return decodedEntries
    }

    override fun serialize(encoder: Encoder, value: Map<String, V>) {
        mapSerializer.serialize(encoder, value)
    }
}
