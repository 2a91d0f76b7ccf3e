/*
 * Builds an AlertTopicConfiguration from a JSON object by handing its "alerts" entry to the
 * inherited deserializeJsonArray helper, decoding each element with the AlertTopicItem serializer.
 * The platform and form factor go only to the base class. Encoding skips this override logic and
 * delegates to the generated AlertTopicConfiguration serializer.
 */
package com.evtara.media.sdk.model.configuration

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

/**
 * Override serializer for alert topic configuration
 */
class AlertTopicConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<AlertTopicConfiguration>(platform, formFactor) {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "AlertTopicConfigurationOverrideSerializer",
        PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): AlertTopicConfiguration {
        // Only JSON input is supported: any other Decoder fails this cast with a
        // ClassCastException, and input that is not an object fails at jsonObject.
        val jsonInput = decoder as JsonDecoder
        val jsonObject = jsonInput.decodeJsonElement().jsonObject
        val items = deserializeJsonArray(
            jsonObject,
            "alerts",
            jsonInput.json,
            AlertTopicItem.serializer()
        )
        // A null result from the helper falls back to the alerts list of a default-constructed
        // AlertTopicConfiguration.
        return AlertTopicConfiguration(items ?: AlertTopicConfiguration().alerts)
    }

    override fun serialize(encoder: Encoder, value: AlertTopicConfiguration) {
        encoder.encodeSerializableValue(AlertTopicConfiguration.serializer(), value)
    }
}
