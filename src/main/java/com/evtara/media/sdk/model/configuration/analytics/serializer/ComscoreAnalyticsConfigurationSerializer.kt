/*
 * Decodes the Comscore entry, whose only setting is an enabled flag, from a JSON object.
 */
package com.evtara.media.sdk.model.configuration.analytics.serializer

import com.evtara.media.sdk.model.configuration.analytics.ComscoreAnalyticsConfiguration
import com.evtara.media.sdk.model.configuration.serializer.OverrideSerializer
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.platform.Platform

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

class ComscoreAnalyticsConfigurationSerializer(
    platform: Platform,
    formFactor: FormFactor,
) : OverrideSerializer<ComscoreAnalyticsConfiguration>(platform, formFactor) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ComscoreAnalyticsConfigurationSerializer", PrimitiveKind.STRING)

    /**
     * Reads the flag with deserializePrimitiveBool, and when that gives null the flag falls back
     * to true. This method therefore raises no SerializationException of its own for a missing
     * flag, and the result has enabled true unless the JSON supplies false.
     */
    override fun deserialize(decoder: Decoder): ComscoreAnalyticsConfiguration {
        decoder as JsonDecoder
        val obj = decoder.decodeJsonElement().jsonObject

        val enabled = deserializePrimitiveBool(obj, ENABLED)

        return ComscoreAnalyticsConfiguration(
            enabled = enabled ?: true,
        )
    }

    /**
     * Encoding uses the model's generated serializer, not the lookup logic in deserialize.
     */
    override fun serialize(encoder: Encoder, value: ComscoreAnalyticsConfiguration) {
        encoder.encodeSerializableValue(ComscoreAnalyticsConfiguration.serializer(), value)
    }

    private companion object {
        const val ENABLED = "enabled"
    }
}
