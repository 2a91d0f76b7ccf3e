/*
 * Decodes a CreateAccountConfiguration from a JSON object by reading four localized text fields
 * one at a time, and builds the object only when all four come back non-null. The platform and
 * form factor go straight to the OverrideSerializer base class, whose deserializeJsonObject helper
 * does each field lookup against the same parsed object and Json instance. Encoding skips those
 * helpers and hands the value to the class's generated serializer.
 */
package com.evtara.media.sdk.model.configuration.account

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
internal class CreateAccountConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<CreateAccountConfiguration>(platform, formFactor) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("CreateAccountConfigurationOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): CreateAccountConfiguration {
        // The cast ties this serializer to JSON input, so any other decoder fails here with a
        // ClassCastException.
        val jsonInput = decoder as JsonDecoder
        val jsonElement = jsonInput.decodeJsonElement()

        // jsonObject throws if the input is an array or primitive, before any field is read.
        val baseObject = jsonElement.jsonObject

        // Each field is looked up by its exact key and decoded as LocalizeText with the decoder's
        // own Json settings.
        val title = deserializeJsonObject(
            baseObject,
            "title",
            jsonInput.json,
            LocalizeText.serializer()
        )

        val descriptionForBDULinking = deserializeJsonObject(
            baseObject,
            "descriptionForBDULinking",
            jsonInput.json,
            LocalizeText.serializer()
        )

        val description = deserializeJsonObject(
            baseObject,
            "description",
            jsonInput.json,
            LocalizeText.serializer()
        )

        val linkText = deserializeJsonObject(
            baseObject,
            "linkText",
            jsonInput.json,
            LocalizeText.serializer()
        )

        // All four fields are required. If title, description and descriptionForBDULinking decode
        // but linkText is null, the three decoded values are dropped and the decode fails.
        return if (title != null && descriptionForBDULinking != null && description != null && linkText != null) {
            CreateAccountConfiguration(title, descriptionForBDULinking, description, linkText)
        } else {
            throw SerializationException()
        }
    }

    override fun serialize(encoder: Encoder, value: CreateAccountConfiguration) {
        // Writes the value through its generated serializer instead of repeating the
        // field-by-field read above.
        encoder.encodeSerializableValue(
            serializer = CreateAccountConfiguration.serializer(),
            value = value
        )
    }
}
