/*
 * Reads a MultiplexConfiguration from a JSON object by hand, using helpers inherited from
 * OverrideSerializer to pull values from the keys defaultCollectionsUrl and
 * maximumSimultaneousStreams. It writes the value back through the model's generated serializer.
 * Decoding needs a JSON decoder and a JSON object, and absent values fall back to an empty list
 * and a stream limit of five.
 */
package com.evtara.media.sdk.model.configuration.multiplex.serializer

import com.evtara.media.sdk.model.configuration.multiplex.MultiplexConfiguration
import com.evtara.media.sdk.model.configuration.serializer.OverrideSerializer
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.platform.Platform
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

internal class MultiplexConfigurationSerializer(platform: Platform, formFactor: FormFactor) :
    OverrideSerializer<MultiplexConfiguration>(platform, formFactor) {
    private companion object {
        /**
         * These constants hold the JSON key names that deserialize actually reads; the deprecation
         * messages name other keys that are never looked up here.
         */
        @Deprecated(message = "defaultCollectionsUrl has been replaced by simulcasts")
        const val DEFAULT_COLLECTIONS_URL = "defaultCollectionsUrl"

        @Deprecated(message = "maximumSimultaneousStreams has been replaced by maxSimultaneousStreams")
        const val MAXIMUM_SIMULTANEOUS_STREAMS = "maximumSimultaneousStreams"
    }

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            "MultiplexConfigurationSerializer",
            PrimitiveKind.STRING
        )

    override fun deserialize(decoder: Decoder): MultiplexConfiguration {
        // The smart cast makes the Json instance and the raw element reachable; a non-JSON decoder
        // fails here with a ClassCastException, and a non-object element fails on the jsonObject
        // access below.
        decoder as JsonDecoder
        val json = decoder.json
        val jsonObject = decoder.decodeJsonElement().jsonObject

        // Each field is read on its own, so a null collection list becomes an empty list instead
        // of failing the whole decode.
        return MultiplexConfiguration(
            defaultCollectionIds =
                jsonObject
                    .deserializeJsonArray<String>(
                        key = DEFAULT_COLLECTIONS_URL,
                        json = json,
                        serializer = String.serializer()
                    ).orEmpty(),
            maximumSimultaneousStreams =
                jsonObject
                    .deserializePrimitiveInt(key = MAXIMUM_SIMULTANEOUS_STREAMS) ?: 5
        )
    }

    /**
     * Writing ignores the key constants above and hands the value to the model's generated
     * serializer.
     */
    override fun serialize(encoder: Encoder, value: MultiplexConfiguration) {
        encoder.encodeSerializableValue(MultiplexConfiguration.serializer(), value)
    }
}
