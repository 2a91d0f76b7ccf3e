/*
 * Decodes the opt-in HTML section, a JSON object whose single termsAndConditions entry is itself
 * an object. That entry is decoded as LocalizeText by a LocalizeTextSerializer sharing this
 * instance's platform and formFactor. Encoding writes the model back through the generated
 * OptInUIHtml serializer.
 */
package com.evtara.media.sdk.model.configuration.optin.serializer

import com.evtara.media.sdk.model.configuration.optin.OptInUIHtml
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

internal class OptInUIHtmlSerializer(platform: Platform, formFactor: FormFactor) : OverrideSerializer<OptInUIHtml>(platform, formFactor) {

    companion object {
        private const val TERMS_AND_CONDITIONS = "termsAndConditions"
    }

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("OptInUIHtmlSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): OptInUIHtml {
        // The cast restricts decoding to the Json format; any other decoder throws
        // ClassCastException.
        val decodeJsonElement = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        val json = decoder.json

        val termsAndConditions = deserializeJsonObject(decodeJsonElement, TERMS_AND_CONDITIONS, json, LocalizeTextSerializer(platform, formFactor))

        // termsAndConditions is required: a null result from the object helper ends decoding with
        // SerializationException instead of yielding an OptInUIHtml.
        return OptInUIHtml(termsAndConditions = termsAndConditions ?: throw SerializationException("$TERMS_AND_CONDITIONS is not a valid String"))
    }

    override fun serialize(encoder: Encoder, value: OptInUIHtml) {
        encoder.encodeSerializableValue(OptInUIHtml.serializer(), value)
    }
}
