package com.evtara.media.sdk.model.configuration.pelnevel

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

internal class PelneVelConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<PelneVelConfiguration>(platform, formFactor) {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("PelneVelConfigurationOverrideSerializer", PrimitiveKind.STRING)

    // Each absent field keeps the data class default.
    override fun deserialize(decoder: Decoder): PelneVelConfiguration {
        val obj = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        val default = PelneVelConfiguration()
        return PelneVelConfiguration(
            enabled = obj.deserializePrimitiveBool("enabled") ?: default.enabled,
            licenseKey = obj.deserializePrimitiveString("licenseKey") ?: default.licenseKey,
            receiverUrl = obj.deserializePrimitiveString("receiverUrl") ?: default.receiverUrl,
            probeServerUrl = obj.deserializePrimitiveString("probeServerUrl") ?: default.probeServerUrl,
            probeServerPort = obj.deserializePrimitiveInt("probeServerPort") ?: default.probeServerPort,
            updateFrequencySeconds = obj.deserializePrimitiveLong("updateFrequencySeconds") ?: default.updateFrequencySeconds,
        )
    }

    override fun serialize(encoder: Encoder, value: PelneVelConfiguration) =
        encoder.encodeSerializableValue(PelneVelConfiguration.serializer(), value)
}
