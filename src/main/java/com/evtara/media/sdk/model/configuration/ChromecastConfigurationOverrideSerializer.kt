/*
 * Turns a JSON object into a ChromecastConfiguration by reading its applicationId and
 * configurationUrlPath strings, and writes one back through the class's own generated serializer.
 * Decoding needs a JSON decoder and fails with SerializationException when either string is
 * absent.
 */
package com.evtara.media.sdk.model.configuration

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

@Instrumented
@Suppress("UNUSED")
internal class ChromecastConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<ChromecastConfiguration>(platform, formFactor) {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ChromecastConfigurationOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ChromecastConfiguration {
        // The cast throws ClassCastException for any decoder that is not a JSON one, so this
        // serializer works only with kotlinx Json.
        val jsonDecoder = decoder as JsonDecoder
        val obj = jsonDecoder.decodeJsonElement().jsonObject

        val applicationId = obj.deserializePrimitiveString("applicationId")
        val configurationUrlPath = obj.deserializePrimitiveString("configurationUrlPath")

        // Both values are required: a null from either lookup ends decoding with an empty
        // SerializationException instead of returning a partial configuration.
        return ChromecastConfiguration(applicationId ?: throw SerializationException(), configurationUrlPath ?: throw SerializationException())
    }

    override fun serialize(encoder: Encoder, value: ChromecastConfiguration) {
        // Encoding goes through the generated serializer, so the output uses the class's own field
        // layout.
        encoder.encodeSerializableValue(ChromecastConfiguration.serializer(), value)
    }
}
