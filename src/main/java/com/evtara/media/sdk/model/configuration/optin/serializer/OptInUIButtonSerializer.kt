/*
 * Decodes a button description from a JSON object into an OptInUIButton with a localized label and
 * two colour strings. The label is a nested object handed to a LocalizeTextSerializer built from
 * this instance's platform and formFactor. The colours are read as plain strings. All three values
 * are required, and encoding delegates to the generated OptInUIButton serializer.
 */
package com.evtara.media.sdk.model.configuration.optin.serializer

import com.evtara.media.sdk.model.configuration.optin.OptInUIButton
import com.evtara.media.sdk.model.configuration.serializer.LocalizeTextSerializer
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

internal class OptInUIButtonSerializer(platform: Platform,formFactor: FormFactor) : OverrideSerializer<OptInUIButton>(platform, formFactor) {

    companion object {
        private const val LABEL = "label"
        private const val BACKGROUND_COLOR = "backgroundColor"
        private const val TEXT_COLOR = "textColor"
    }

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("OptInUIButtonSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): OptInUIButton {
        // Only Json decoding is supported; the cast throws ClassCastException for other decoders.
        // The decoded object is kept in a local that all three reads reuse.
        val decodeJsonElement = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        val json = decoder.json

        val label = deserializeJsonObject(decodeJsonElement, LABEL, json, LocalizeTextSerializer(platform, formFactor))
        val backgroundColor = deserializePrimitiveString(decodeJsonElement, BACKGROUND_COLOR)
        val textColor = deserializePrimitiveString(decodeJsonElement, TEXT_COLOR)

        // Each null value raises SerializationException naming its key, checked in label,
        // backgroundColor, textColor order; a button missing both colours reports backgroundColor.
        return OptInUIButton(
            label = label ?: throw SerializationException("$LABEL is not a valid LocalizeText"),
            backgroundColor = backgroundColor ?: throw SerializationException("$BACKGROUND_COLOR is not a valid String"),
            textColor = textColor ?: throw SerializationException("$TEXT_COLOR is not a valid String")
        )
    }

    override fun serialize(encoder: Encoder, value: OptInUIButton) {
        encoder.encodeSerializableValue(OptInUIButton.serializer(), value)
    }

}
