/*
 * Decodes an OptInUIButton from a JSON object, reading label with the LocalizeText serializer and
 * both colours as primitive strings. All three fields are mandatory, and any null result raises a
 * SerializationException. Encoding bypasses this and uses the generated OptInUIButton serializer.
 */
package com.evtara.media.sdk.model.configuration.optin

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import com.evtara.media.sdk.model.configuration.LocalizeText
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
class OptInUIButtonOverrideSerializer(platform: ConfigOverridePlatform, formFactor: ConfigOverrideFormFactor) :
    OverrideSerializer<OptInUIButton>(platform, formFactor) {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "OptInUIButtonOverrideSerializer",
        PrimitiveKind.STRING,
    )

    override fun deserialize(decoder: Decoder): OptInUIButton {
        val jsonDecoder = decoder as JsonDecoder
        // Throws ClassCastException if the decoder is not JSON, and IllegalArgumentException if
        // the element is not an object.
        val json = jsonDecoder.decodeJsonElement().jsonObject
        // Uses the decoder's Json instance so the nested label decodes with the same
        // configuration.
        val label = json.deserializeJsonObject(
            "label", jsonDecoder.json,
            LocalizeText.serializer()
        )
        val backgroundColor = json.deserializePrimitiveString("backgroundColor")
        val textColor = json.deserializePrimitiveString("textColor")
        val optInUIButton = OptInUIButton()
        // No field falls back to a default; for example, input with label and textColor but no
        // backgroundColor throws.
        return OptInUIButton(
            label ?: throw SerializationException(),
            backgroundColor ?: throw SerializationException(),
            textColor ?: throw SerializationException(),
        )
    }

    /**
     * Encodes through the generated serializer, so the output is the plain model with all three
     * keys.
     */
    override fun serialize(encoder: Encoder, value: OptInUIButton) =
        encoder.encodeSerializableValue(OptInUIButton.serializer(), value)
}
