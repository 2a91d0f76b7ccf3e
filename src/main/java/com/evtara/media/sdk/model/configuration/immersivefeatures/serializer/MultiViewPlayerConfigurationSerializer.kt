/*
 * Decodes the multiview player section, whose one entry is the concurrency pulse in milliseconds,
 * read with the integer helper of OverrideSerializer. Encoding uses the generated serializer of
 * MultiViewPlayerConfiguration.
 */
package com.evtara.media.sdk.model.configuration.immersivefeatures.serializer

import com.evtara.media.sdk.model.configuration.immersivefeatures.MultiViewPlayerConfiguration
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

internal class MultiViewPlayerConfigurationSerializer(
    platform: Platform,
    formFactor: FormFactor
) : OverrideSerializer<MultiViewPlayerConfiguration>(platform, formFactor) {

    private companion object {
        const val CONCURRENCY_PULSE_MS = "concurrencyPulseMs"
    }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "MultiViewPlayerConfigurationSerializer",
        PrimitiveKind.STRING
    )

    /**
     * A non-JSON decoder fails the cast with ClassCastException, and a non-object element makes
     * jsonObject throw.
     */
    override fun deserialize(decoder: Decoder): MultiViewPlayerConfiguration =
        with((decoder as JsonDecoder).decodeJsonElement().jsonObject) {
            MultiViewPlayerConfiguration(
                concurrencyPulseMs = deserializePrimitiveInt(CONCURRENCY_PULSE_MS) ?: 0
            )
        }

    override fun serialize(encoder: Encoder, value: MultiViewPlayerConfiguration) =
        encoder.encodeSerializableValue(MultiViewPlayerConfiguration.serializer(), value)
}
