/*
 * Decodes an opt-in colour pair from a JSON object, where backgroundColor is required and
 * textColor may be absent. Both values are read as strings through the inherited primitive helper,
 * and this class does no format checks of its own on the colour text. Encoding uses the generated
 * OptInColor serializer.
 */
package com.evtara.media.sdk.model.configuration.optin.serializer

import com.evtara.media.sdk.model.configuration.optin.OptInColor
import com.evtara.media.sdk.model.configuration.serializer.OverrideSerializer
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.platform.Platform
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

internal class OptInColorSerializer(
    platform: Platform,
    formFactor: FormFactor,
) : OverrideSerializer<OptInColor>(platform, formFactor) {

    companion object {
        private const val BACKGROUND_COLOR = "backgroundColor"
        private const val TEXT_COLOR = "textColor"
    }

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("OptInColorSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): OptInColor {
        // Only a Json decoder passes this cast; other formats throw ClassCastException.
        val jsonObject = (decoder as JsonDecoder).decodeJsonElement().jsonObject

        val backgroundColor = deserializePrimitiveString(jsonObject, BACKGROUND_COLOR)
        val textColor = deserializePrimitiveString(jsonObject, TEXT_COLOR)

        // A null background aborts decoding with SerializationException, while a null textColor is
        // stored as null; for example, an object holding only backgroundColor decodes with
        // textColor null.
        return OptInColor(
            backgroundColor = backgroundColor
                ?: throw SerializationException("$BACKGROUND_COLOR is not a valid String"),
            textColor = textColor
        )
    }

    override fun serialize(encoder: Encoder, value: OptInColor) {
       encoder.encodeSerializableValue(OptInColor.serializer(), value)
    }
}
