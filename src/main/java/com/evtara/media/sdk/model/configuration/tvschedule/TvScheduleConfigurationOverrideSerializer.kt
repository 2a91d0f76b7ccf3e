package com.evtara.media.sdk.model.configuration.tvschedule

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

internal class TvScheduleConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<TvScheduleConfiguration>(platform, formFactor) {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("TvScheduleConfigurationOverrideSerializer", PrimitiveKind.STRING)

    // liveCollectionUrl is required; absent channels give an empty list.
    override fun deserialize(decoder: Decoder): TvScheduleConfiguration {
        val d = decoder as JsonDecoder
        val obj = d.decodeJsonElement().jsonObject
        return TvScheduleConfiguration(
            liveCollectionUrl = obj.deserializePrimitiveString("liveCollectionUrl") ?: throw SerializationException(),
            channels = obj.deserializeJsonArray("channels", d.json, TvScheduleChannel.serializer()) ?: emptyList(),
        )
    }

    override fun serialize(encoder: Encoder, value: TvScheduleConfiguration) =
        encoder.encodeSerializableValue(TvScheduleConfiguration.serializer(), value)
}
