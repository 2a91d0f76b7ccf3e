/*
 * Builds an OptInConfiguration from a JSON object by reading each field through the base class's
 * typed lookup helpers, whose results are nullable. Only enabled, useTLS and language fall back to
 * the values of a default-constructed OptInConfiguration; a null for any other field aborts with a
 * SerializationException. The nested ui object is decoded by OptInUIOverrideSerializer, and
 * affiliateBDUs by the standard String list serializer. Encoding does not mirror this logic:
 * serialize hands the value straight to the generated serializer.
 */
package com.evtara.media.sdk.model.configuration.optin

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

@Instrumented
class OptInConfigurationOverrideSerializer(platform: ConfigOverridePlatform, formFactor: ConfigOverrideFormFactor) :
    OverrideSerializer<OptInConfiguration>(platform, formFactor) {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "OptInConfigurationOverrideSerializer",
        PrimitiveKind.STRING,
    )

    override fun deserialize(decoder: Decoder): OptInConfiguration {
        // The cast throws ClassCastException for a non-JSON decoder, and jsonObject throws
        // IllegalArgumentException when the element is not an object.
        val jsonDecoder = decoder as JsonDecoder
        val json = jsonDecoder.decodeJsonElement().jsonObject
        val enabled = json.deserializePrimitiveBool("enabled")
        val authToken = json.deserializePrimitiveString("authToken")
        val useTLS = json.deserializePrimitiveBool("useTLS")
        val language = json.deserializePrimitiveString("language")
        val applicationId = json.deserializePrimitiveString("applicationId")
        val smartIdBaseUrl = json.deserializePrimitiveString("smartIdBaseUrl")
        val smartIdApiKey = json.deserializePrimitiveString("smartIdApiKey")
        val smartIdApiSecret = json.deserializePrimitiveString("smartIdApiSecret")
        val flowType = json.deserializePrimitiveString("flowType")
        val decisionStateExpiryDays = json.deserializePrimitiveInt("decisionStateExpiryDays")
        val decisionStateUrl = json.deserializePrimitiveString("decisionStateUrl")
        val connectionTimeoutMs = json.deserializePrimitiveLong("connectionTimeoutMs")
        // Uses the decoder's own Json instance, so the element list decodes with the same settings
        // as the surrounding document.
        val affiliateBDUs = json.deserializeJsonArray(
            "affiliateBDUs", jsonDecoder.json,
            String.serializer()
        )
        // Hands on this serializer's platform and form factor, so the nested UI block is resolved
        // for the same target.
        val ui = json.deserializeJsonObject(
            "ui", jsonDecoder.json,
            OptInUIOverrideSerializer(platform, formFactor)
        )
        // Source of fallback values for the optional fields
        val optInConfiguration = OptInConfiguration()
        // Arguments are positional and must stay in the constructor's parameter order. For
        // example, input without useTLS gets the default instance's useTLS, but input without
        // authToken throws before any object is built.
        return OptInConfiguration(
            enabled ?: optInConfiguration.enabled,
            authToken ?: throw SerializationException(),
            useTLS ?: optInConfiguration.useTLS,
            language ?: optInConfiguration.language,
            applicationId ?: throw SerializationException(),
            smartIdBaseUrl ?: throw SerializationException(),
            smartIdApiKey ?: throw SerializationException(),
            smartIdApiSecret ?: throw SerializationException(),
            flowType ?: throw SerializationException(),
            decisionStateExpiryDays ?: throw SerializationException(),
            decisionStateUrl ?: throw SerializationException(),
            connectionTimeoutMs ?: throw SerializationException(),
            affiliateBDUs ?: throw SerializationException(),
            ui ?: throw SerializationException(),
        )
    }

    /**
     * Writes the full model through the generated serializer, so output carries every field as a
     * plain object.
     */
    override fun serialize(encoder: Encoder, value: OptInConfiguration) =
        encoder.encodeSerializableValue(OptInConfiguration.serializer(), value)
}
