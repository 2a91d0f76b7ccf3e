/*
 * Reads a LocalizeText, an English and a French string, from JSON. The input is either an object
 * with en and fr keys, or a single primitive used for both languages. Any other JSON shape, or a
 * missing language, ends in a SerializationException. Unlike the search serializers, there is no
 * fallback to a default value. The secondary constructor converts the SDK's Platform and
 * FormFactor into the override types the base class takes. Writing delegates to the generated
 * LocalizeText serializer.
 */
package com.evtara.media.sdk.model.configuration.serializer

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.platform.Platform
import com.evtara.media.sdk.platform.toConfigOverrideFormFactor
import com.evtara.media.sdk.platform.toConfigOverridePlatform
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

@Instrumented
class LocalizeTextSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<LocalizeText>(platform,
    formFactor) {

    /** The SDK's own platform and form factor, as the opt-in and legal-URL serializers pass them. */
    constructor(platform: Platform, formFactor: FormFactor) :
        this(platform.toConfigOverridePlatform(), formFactor.toConfigOverrideFormFactor())

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("LocalizeTextSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): LocalizeText {
        // The cast throws for decoders that are not JSON.
        val jsonElementObject = (decoder as JsonDecoder).decodeJsonElement()

        val en: String?
        val fr: String?

        when (jsonElementObject) {
            is JsonObject -> {
                // Each language is read on its own, and a null result for either one is rejected
                // by the check at the end.
                en = deserializePrimitiveString(jsonElementObject, EN)
                fr = deserializePrimitiveString(jsonElementObject, FR)
            }
            is JsonPrimitive -> {
                // A bare primitive such as "Live" fills both en and fr with "Live". JSON null is
                // also a JsonPrimitive, but its content is null, so it fails at the en check.
                en = jsonElementObject.contentOrNull
                fr = jsonElementObject.contentOrNull
            }
            else -> {
                // JSON arrays reach this branch.
                throw SerializationException("$jsonElementObject is not a valid LocalizeText")
            }
        }

        // Both languages are required. en is checked first, so when both are null the error names
        // en.
        return en?.let { enString ->
            fr?.let { frText ->
                LocalizeText(en = enString, fr = frText)
            } ?: throw SerializationException("$FR is not a valid String")
        } ?: throw SerializationException("$EN is not a valid String")
    }

    override fun serialize(encoder: Encoder, value: LocalizeText) {
        // Encoding goes through the generated serializer, and platform and form factor play no
        // part in it.
        encoder.encodeSerializableValue(LocalizeText.serializer(), value)
    }

    private companion object {
        /**
         * These keys are also the names quoted in the error messages thrown by deserialize.
         */
        const val EN = "en"
        const val FR = "fr"
    }
}
