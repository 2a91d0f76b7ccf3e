/*
 * Builds a Comscore analytics configuration from a JSON object and writes one back out. The
 * platform and form factor are only forwarded to the OverrideSerializer base class. Reading uses
 * the base class's boolean helper for the enabled key. Writing skips that helper and hands the
 * value to the data class's generated serializer.
 */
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

class ComscoreAnalyticsConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<ComscoreAnalyticsConfiguration>(platform = platform, formFactor = formFactor) {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ComscoreAnalyticsConfigurationOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ComscoreAnalyticsConfiguration {
        // The cast fails unless the decoder is a JsonDecoder, and jsonObject throws if the decoded
        // element is not a JSON object.
        val jsonObject =
            (decoder as JsonDecoder).decodeJsonElement().jsonObject
        return ComscoreAnalyticsConfiguration(
            enabled = deserializePrimitiveBool(jsonObject, "enabled") ?: ComscoreAnalyticsConfiguration().enabled,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: ComscoreAnalyticsConfiguration,
    ) {
        encoder.encodeSerializableValue(ComscoreAnalyticsConfiguration.serializer(), value)
    }
}
