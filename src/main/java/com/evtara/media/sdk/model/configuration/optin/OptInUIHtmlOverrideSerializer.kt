/*
 * Decodes an OptInUIHtml from a JSON object, reading termsAndConditions through the generated
 * LocalizeText serializer via the base class helper. A null result makes decoding throw. Encoding
 * uses the generated OptInUIHtml serializer.
 */
package com.evtara.media.sdk.model.configuration.optin

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import com.evtara.media.sdk.model.configuration.LocalizeText
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

class OptInUIHtmlOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<OptInUIHtml>(platform, formFactor) {

    /**
     * The descriptor declares a primitive string, although deserialize reads a whole JSON object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "OptInUIHtmlOverrideSerializer",
        PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): OptInUIHtml {
        // Any decoder other than a JsonDecoder fails this cast, and jsonObject throws if the
        // element is not an object.
        val jsonDecoder = decoder as JsonDecoder
        val json = jsonDecoder.decodeJsonElement().jsonObject

        val termsAndConditions =
            deserializeJsonObject(json, "termsAndConditions", jsonDecoder.json, LocalizeText.serializer())
        // Default instance is built but its values are not used
        OptInUIHtml()

        // A null termsAndConditions throws a SerializationException with no message, so the
        // default value is never used as a fallback.
        return OptInUIHtml(
            termsAndConditions
                ?: throw SerializationException()
        )
    }

    override fun serialize(encoder: Encoder, value: OptInUIHtml) {
        encoder.encodeSerializableValue(OptInUIHtml.serializer(), value)
    }
}
