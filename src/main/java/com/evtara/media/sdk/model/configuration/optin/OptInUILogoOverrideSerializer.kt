/*
 * Decodes an OptInUILogo from a JSON object by reading name as a primitive string through the base
 * class helper, and throws when that yields null. Encoding delegates to the generated OptInUILogo
 * serializer, so the output is a plain object rather than a string.
 */
package com.evtara.media.sdk.model.configuration.optin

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

class OptInUILogoOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<OptInUILogo>(platform, formFactor) {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "OptInUILogoOverrideSerializer",
        PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): OptInUILogo {
        // Works only under the JSON format, because any other decoder fails this cast.
        val jsonDecoder = decoder as JsonDecoder
        val json = jsonDecoder.decodeJsonElement().jsonObject

        // OptInUILogo has no default name, so a null result can only end in a
        // SerializationException.
        return OptInUILogo(
            deserializePrimitiveString(json, "name")
                ?: throw SerializationException()
        )
    }

    override fun serialize(encoder: Encoder, value: OptInUILogo) {
        encoder.encodeSerializableValue(OptInUILogo.serializer(), value)
    }
}
