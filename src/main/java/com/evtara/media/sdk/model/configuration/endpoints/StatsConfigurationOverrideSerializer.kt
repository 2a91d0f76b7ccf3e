package com.evtara.media.sdk.model.configuration.endpoints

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

/**
 * Custom serializer for [StatsConfiguration] with platform and form factor information.
 *
 * Deserialization reads the `apiKey` field from a JSON object and falls back to the
 * default value of [StatsConfiguration] when it is absent.
 *
 * @param platform The target platform passed to [OverrideSerializer]
 * @param formFactor The form factor passed to [OverrideSerializer]
 */
class StatsConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<StatsConfiguration>(platform, formFactor) {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("StatsConfigurationOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): StatsConfiguration {
        // Only JSON input works: a non-JSON decoder fails the cast, and a non-object element fails
        // at jsonObject.
        val jsonObject = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        val apiKey = jsonObject.deserializePrimitiveString("apiKey")
        // A null apiKey takes the default from the constructor, so that default is defined in one
        // place.
        val config = StatsConfiguration()

        return StatsConfiguration(
            apiKey = apiKey ?: config.apiKey
        )
    }

    override fun serialize(encoder: Encoder, value: StatsConfiguration) {
        // Encoding goes through the generated serializer, which writes the class's own fields
        // unchanged.
        encoder.encodeSerializableValue(StatsConfiguration.serializer(), value)
    }
}
