/*
 * Decodes an AmazonWrapperAdvertisement from a JSON object by reading enabled, appId and slots
 * through the base class helpers. Gaps are filled from a default-constructed instance. appId is
 * the exception: a null result aborts decoding, in line with the @Required marking on that
 * property. Encoding writes the generated serializer's form directly.
 */
package com.evtara.media.sdk.model.configuration.advertisement

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

@Instrumented
class AmazonWrapperAdvertisementOverrideSerializer(platform: ConfigOverridePlatform, formFactor: ConfigOverrideFormFactor): OverrideSerializer<AmazonWrapperAdvertisement>(platform, formFactor) {

    override val descriptor = PrimitiveSerialDescriptor("AmazonWrapperAdvertisementOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): AmazonWrapperAdvertisement {
        // Non-JSON decoders fail this cast, and a non-object element fails jsonObject on the next
        // line.
        val input = decoder as JsonDecoder
        val jsonElement = input.decodeJsonElement().jsonObject

        val enabled = deserializePrimitiveBool(
            jsonObject = jsonElement,
            key = "enabled"
        )

        val appId = deserializePrimitiveString(
            jsonObject = jsonElement,
            key = "appId"
        )

        // Slot values are decoded with the plain String serializer.
        val slots = deserializeMapObject(
            jsonObject = jsonElement,
            key = "slots",
            json = input.json,
            deserializer = String.serializer()
        )

        // enabled and slots fall back to false and an empty map when their helpers return null.
        val default = AmazonWrapperAdvertisement()
        // A null appId throws SerializationException instead of using the constructor's default,
        // so no instance is built without an appId from the input.
        return AmazonWrapperAdvertisement(
            enabled = enabled ?: default.enabled,
            appId = appId ?: throw SerializationException(),
            slots = slots ?: default.slots
        )
    }

    /**
     * Encoding uses the generated serializer and applies no platform or form-factor handling.
     */
    override fun serialize(encoder: Encoder, value: AmazonWrapperAdvertisement) {
        encoder.encodeSerializableValue(AmazonWrapperAdvertisement.serializer(), value)
    }

}
