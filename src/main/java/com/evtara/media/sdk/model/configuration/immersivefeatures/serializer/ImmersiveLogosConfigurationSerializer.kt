/*
 * Reads two integer durations in seconds, one under the key "5gview" and one under "4dreplay",
 * from a JSON object and builds an ImmersiveLogosConfiguration from them. Both values come from
 * the integer lookup helper inherited from OverrideSerializer. Writing goes through the model's
 * generated serializer instead.
 */
package com.evtara.media.sdk.model.configuration.immersivefeatures.serializer

import com.evtara.media.sdk.model.configuration.immersivefeatures.ImmersiveLogosConfiguration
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

/**
 * Custom serialization strategy for [ImmersiveLogosConfiguration].
 *
 * @param platform Platform
 * @param formFactor Device formFactor
 */
internal class ImmersiveLogosConfigurationSerializer(
    platform: Platform,
    formFactor: FormFactor
) : OverrideSerializer<ImmersiveLogosConfiguration>(platform, formFactor) {

    private companion object {
        const val FIVE_G_VIEW = "5gview"
        const val FD_REPLAY = "4dreplay"
    }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "PlayerLogosDurationSecondsSerializer",
        kind = PrimitiveKind.STRING
    )

    /**
     * Requires a JsonDecoder and an object-shaped element, otherwise the cast or jsonObject
     * throws. Both durations are passed on exactly as the helper returns them. A null result is
     * not replaced by a default here, unlike concurrencyPulseMs in
     * MultiViewPlayerConfigurationSerializer.
     */
    override fun deserialize(decoder: Decoder): ImmersiveLogosConfiguration =
        with((decoder as JsonDecoder).decodeJsonElement().jsonObject) {
            ImmersiveLogosConfiguration(
                duration5gViewSeconds = deserializePrimitiveInt(FIVE_G_VIEW),
                duration4dReplaySeconds = deserializePrimitiveInt(FD_REPLAY)
            )
        }

    /**
     * Delegates to the generated serializer of ImmersiveLogosConfiguration, bypassing the key
     * constants above.
     */
    override fun serialize(encoder: Encoder, value: ImmersiveLogosConfiguration) =
        encoder.encodeSerializableValue(ImmersiveLogosConfiguration.serializer(), value)
}
