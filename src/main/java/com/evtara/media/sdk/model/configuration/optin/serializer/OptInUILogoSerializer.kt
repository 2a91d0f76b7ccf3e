/*
 * Decodes a logo reference from a JSON object holding a required name string and wraps it in
 * OptInUILogo; encoding uses the generated OptInUILogo serializer.
 */
package com.evtara.media.sdk.model.configuration.optin.serializer

import com.evtara.media.sdk.model.configuration.optin.OptInUILogo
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

internal class OptInUILogoSerializer(platform: Platform, formFactor: FormFactor) : OverrideSerializer<OptInUILogo>(platform, formFactor) {

    companion object {
        private const val NAME = "name"
    }

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("OptInUILogoSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): OptInUILogo {
        // The JSON object is decoded and read in one expression, so only the name key is looked at
        // and any other keys in the object are ignored here. The cast throws ClassCastException
        // for non-Json decoders.
        val name = deserializePrimitiveString((decoder as JsonDecoder).decodeJsonElement().jsonObject, NAME)

        // A null name raises SerializationException, so a logo object without it cannot be
        // decoded.
        return OptInUILogo(
            name = name ?: throw SerializationException("$NAME is not a valid String")
        )
    }

    override fun serialize(encoder: Encoder, value: OptInUILogo) {
        encoder.encodeSerializableValue(OptInUILogo.serializer(), value)
    }
}
