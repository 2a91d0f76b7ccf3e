package com.evtara.media.sdk.model.configuration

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

internal class ViafouraConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<ViafouraConfiguration>(platform, formFactor) {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ViafouraConfigurationOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ViafouraConfiguration {
        val obj = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        return ViafouraConfiguration(
            commentsEnabled = obj.deserializePrimitiveBool("commentsEnabled") ?: false,
            siteDomain = obj.deserializePrimitiveString("siteDomain"),
            loginUrl = obj.deserializePrimitiveString("loginUrl"),
            commentsUrl = obj.deserializePrimitiveString("commentsUrl"),
        )
    }

    override fun serialize(encoder: Encoder, value: ViafouraConfiguration) =
        encoder.encodeSerializableValue(ViafouraConfiguration.serializer(), value)
}
