package com.evtara.media.sdk.model.configuration.onboarding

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

internal class OnboardingConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<OnboardingConfiguration>(platform, formFactor) {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("OnboardingConfigurationOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): OnboardingConfiguration {
        val d = decoder as JsonDecoder
        val obj = d.decodeJsonElement().jsonObject
        return OnboardingConfiguration(
            isEnabled = obj.deserializePrimitiveBool("isEnabled") ?: false,
            config = obj.deserializeJsonArray("config", d.json, OnboardingItemConfiguration.serializer()) ?: emptyList(),
        )
    }

    override fun serialize(encoder: Encoder, value: OnboardingConfiguration) =
        encoder.encodeSerializableValue(OnboardingConfiguration.serializer(), value)
}
