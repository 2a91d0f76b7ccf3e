package com.evtara.media.sdk.model.configuration.analytics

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

internal class AnalyticsConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<AnalyticsConfiguration>(platform, formFactor) {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("AnalyticsConfigurationOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): AnalyticsConfiguration {
        val d = decoder as JsonDecoder
        val obj = d.decodeJsonElement().jsonObject
        return AnalyticsConfiguration(
            optimizely = obj.deserializeJsonObject("optimizely", d.json, OptimizelyAnalyticsConfigurationOverrideSerializer(platform, formFactor)),
            comscore = obj.deserializeJsonObject("comscore", d.json, ComscoreAnalyticsConfigurationOverrideSerializer(platform, formFactor)),
            welredor = obj.deserializeJsonObject("welredor", d.json, WelredorAnalyticsConfigurationOverrideSerializer(platform, formFactor)),
            mParticle = obj.deserializeJsonObject("mParticle", d.json, MParticleAnalyticsConfigurationOverrideSerializer(platform, formFactor)),
        )
    }

    override fun serialize(encoder: Encoder, value: AnalyticsConfiguration) =
        encoder.encodeSerializableValue(AnalyticsConfiguration.serializer(), value)
}
