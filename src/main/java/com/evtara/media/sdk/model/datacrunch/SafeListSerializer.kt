/*
 * Decodes a JSON array one element at a time, logging and dropping any item that fails instead of
 * failing the whole list; encoding goes unchanged to the standard list serializer.
 */
package com.evtara.media.sdk.model.datacrunch

import co.touchlab.kermit.Logger
import com.evtara.media.utils.extensions.withClass
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonArray

@Instrumented
internal open class SafeListSerializer<E : Any>(private val elementSerializer: KSerializer<E>) :
    KSerializer<List<E>> {
    private val logger = Logger.withClass(SafeListSerializer::class)
    private val listSerializer = ListSerializer(elementSerializer)
    override val descriptor: SerialDescriptor = listSerializer.descriptor

    override fun deserialize(decoder: Decoder): List<E> {
        // The cast throws for any non-JSON decoder, so this serializer works only with Json.
        decoder as JsonDecoder
        // jsonArray throws if the value is not an array, and that error is not caught below.
        val items = decoder.decodeJsonElement().jsonArray
        val decodedItems = mutableListOf<E>()
        for (item in items) {
            val deserializedItem = try {
                // Only SerializationException is caught; any other exception from an element
                // aborts the whole decode.
                decoder.json.decodeFromJsonElement(elementSerializer, item)
            } catch (e: SerializationException) {
                logger.e(e) { "Failed to decode Json element. ${e.message}. Json element: $item" }
                null
            }
            // For input [good, bad, good] the result holds two items, so indexes need not match
            // the JSON.
            deserializedItem?.let { decodedItems.add(it) }
        }
        return decodedItems
    }

    override fun serialize(encoder: Encoder, value: List<E>) {
        listSerializer.serialize(encoder, value)
    }
}
