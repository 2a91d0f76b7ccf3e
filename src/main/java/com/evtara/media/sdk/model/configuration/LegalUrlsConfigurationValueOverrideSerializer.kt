/*
 * Decodes a JSON object into LegalUrlsConfiguration.Value field by field through helpers inherited
 * from OverrideSerializer, requiring the terms and privacy links and using data class defaults for
 * the rest; encoding hands the value to the generated serializer.
 */
package com.evtara.media.sdk.model.configuration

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

class LegalUrlsConfigurationValueOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<LegalUrlsConfiguration.Value>(platform = platform, formFactor = formFactor) {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "LegalUrlsConfigurationValueOverrideSerializer",
        kind = PrimitiveKind.STRING,
    )

    override fun deserialize(decoder: Decoder): LegalUrlsConfiguration.Value {
        // Only JSON decoders work here; any other format fails this cast with a
        // ClassCastException.
        val jsonDecoder = decoder as JsonDecoder
        // The whole element must be a JSON object, otherwise jsonObject throws.
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject
        // Binds the shared object and Json instance so each field below needs only its property
        // name.
        val deserializeJson = { propertyName: String ->
            deserializeJsonObject(jsonObject, propertyName, jsonDecoder.json, LocalizeText.serializer())
        }
        val deserializePrimitiveString = { propertyName: String ->
            deserializePrimitiveString(jsonObject, propertyName)
        }

        val termsAndConditions: LocalizeText? = deserializeJson("termsAndConditions")
        val privacyPolicy: LocalizeText? = deserializeJson("privacyPolicy")
        val deleteAccount: String? = deserializePrimitiveString("deleteAccount")
        val cellularDataUsageUrl: LocalizeText? = deserializeJson("cellularDataUsageUrl")
        val zenvazoAccount: LocalizeText? = deserializeJson("zenvazoAccount")

        // Built only to read defaults, so fallbacks track the data class; a missing deleteAccount,
        // for example, stays null.
        val defaultValues = LegalUrlsConfiguration.Value()
        // A null termsAndConditions or privacyPolicy aborts decoding with SerializationException
        // instead of taking the empty default.
        return LegalUrlsConfiguration.Value(
            termsAndConditions = termsAndConditions ?: throw SerializationException(),
            privacyPolicy = privacyPolicy ?: throw SerializationException(),
            deleteAccount = deleteAccount ?: defaultValues.deleteAccount,
            cellularDataUsageUrl = cellularDataUsageUrl ?: defaultValues.cellularDataUsageUrl,
            zenvazoAccount = zenvazoAccount ?: defaultValues.zenvazoAccount,
        )
    }

    override fun serialize(encoder: Encoder, value: LegalUrlsConfiguration.Value) {
        // Uses the generated serializer, so the written form does not depend on platform or form
        // factor.
        encoder.encodeSerializableValue(LegalUrlsConfiguration.Value.serializer(), value)
    }
}
