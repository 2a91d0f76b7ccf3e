package com.evtara.media.sdk.model.configuration.tutorial

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

internal class TutorialConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<TutorialConfiguration>(platform, formFactor) {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("TutorialConfigurationOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): TutorialConfiguration {
        val d = decoder as JsonDecoder
        val obj = d.decodeJsonElement().jsonObject
        return TutorialConfiguration(
            enabled = obj.deserializePrimitiveBool("enabled") ?: false,
            pages = obj.deserializeJsonArray("pages", d.json, TutorialConfiguration.PageConfiguration.serializer()) ?: emptyList(),
            skipButton = obj.deserializeJsonObject("skipButton", d.json, TutorialConfiguration.ButtonConfiguration.serializer()),
        )
    }

    override fun serialize(encoder: Encoder, value: TutorialConfiguration) =
        encoder.encodeSerializableValue(TutorialConfiguration.serializer(), value)
}
