/*
 * Builds a MultiplexConfiguration from a JSON object one field at a time, using the data class
 * default for each field whose helper returns null. The platform and form factor are passed to the
 * OverrideSerializer base. Encoding is handed to the generated MultiplexConfiguration serializer.
 */
package com.evtara.media.sdk.model.configuration.multiplex

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

@Instrumented
class MultiplexConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<MultiplexConfiguration>(platform, formFactor) {

    /**
     * The descriptor is declared as a primitive string, while deserialize reads a whole JSON
     * object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "MultiplexConfigurationOverrideSerializer",
        PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): MultiplexConfiguration {
        // The cast throws ClassCastException if the decoder is not a JsonDecoder, so decoding
        // works only through the Json format.
        val baseConfigJsonDecoder = decoder as JsonDecoder
        // jsonObject throws if the decoded element is not a JSON object.
        val baseConfigJsonObject =
            baseConfigJsonDecoder
                .decodeJsonElement()
                .jsonObject

        val collectionUrlTemplate =
            baseConfigJsonObject.deserializePrimitiveString("collectionUrlTemplate")
        // The array is read with the decoder's own Json instance, so it uses the same format
        // settings as the outer decode.
        val defaultCollectionIds =
            baseConfigJsonObject.deserializeJsonArray<String>(
                "defaultCollectionIds",
                json = baseConfigJsonDecoder.json,
                String.serializer()
            )

        val maximumSimultaneousStreams =
            baseConfigJsonObject.deserializePrimitiveInt("maximumSimultaneousStreams")
        val multiplexEnabled = baseConfigJsonObject.deserializePrimitiveBool("enabled")

        // One default instance supplies every fallback, so a missing "maximumSimultaneousStreams"
        // resolves to MAXIMUM_SIMULTANEOUS_STREAMS, which is 5.
        val defaultValue = MultiplexConfiguration()

        return MultiplexConfiguration(
            collectionUrlTemplate = collectionUrlTemplate
                ?: defaultValue.collectionUrlTemplate,
            defaultCollectionIds =
            defaultCollectionIds ?: defaultValue.defaultCollectionIds,
            maximumSimultaneousStreams =
            maximumSimultaneousStreams ?: defaultValue.maximumSimultaneousStreams,
            enabled = multiplexEnabled ?: defaultValue.enabled
        )
    }

    /**
     * Encoding uses the generated serializer, so the output is a regular JSON object.
     */
    override fun serialize(encoder: Encoder, value: MultiplexConfiguration) {
        encoder.encodeSerializableValue(MultiplexConfiguration.serializer(), value)
    }
}
