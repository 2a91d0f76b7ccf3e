/*
 * Decodes LegalUrlsConfiguration.Value from a JSON object. Four of its entries become LocalizeText
 * through one LocalizeTextSerializer built with this serializer's platform and formFactor, and
 * deleteAccount is read as a plain string. Terms and privacy policy are required, and the other
 * three fields stay null when their lookup yields nothing. Encoding skips these steps and
 * delegates to the value's generated serializer.
 */
package com.evtara.media.sdk.model.configuration.serializer

import com.evtara.media.sdk.model.configuration.LegalUrlsConfiguration
import com.evtara.media.sdk.model.configuration.LocalizeText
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

internal class LegalUrlsConfigurationValueSerializer(
    platform: Platform,
    formFactor: FormFactor
) : OverrideSerializer<LegalUrlsConfiguration.Value>(platform, formFactor) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("LegalUrlsConfigurationValueSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): LegalUrlsConfiguration.Value {
        val jsonDecoder = decoder as JsonDecoder
        // The decoder's Json instance is handed to each nested lookup so the LocalizeText entries
        // can be decoded with the same Json configuration as the outer document.
        val json = jsonDecoder.json
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject
        // One serializer instance is reused for all four LocalizeText entries.
        val serializer = LocalizeTextSerializer(platform, formFactor)
        val termsAndConditions = jsonObject.deserializeJsonObject(TERMS_AND_CONDITIONS, json, serializer)
        val privacyPolicy = jsonObject.deserializeJsonObject(PRIVACY_POLICY, json, serializer)
        val cellularDataUsageUrl =
            jsonObject.deserializeJsonObject(CELLULAR_DATA_USAGE_URL, json, serializer)
        // deleteAccount is read as a primitive string rather than through the LocalizeText
        // serializer.
        val deleteAccount = jsonObject.deserializePrimitiveString(DELETE_ACCOUNT)
        val zenvazoAccount = jsonObject.deserializeJsonObject(ZENVAZO_ACCOUNT, json, serializer)

        // Checks run only after all five lookups, and only these two fields are required. For
        // example, an object with termsAndConditions but no privacyPolicy passes the first check
        // and fails at the second.
        if (termsAndConditions !is LocalizeText) {
            throw SerializationException("$TERMS_AND_CONDITIONS is not a valid LocalizeText")
        }
        if (privacyPolicy !is LocalizeText) {
            throw SerializationException("$PRIVACY_POLICY is not a valid LocalizeText")
        }

        return LegalUrlsConfiguration.Value(
            termsAndConditions = termsAndConditions,
            privacyPolicy = privacyPolicy,
            deleteAccount = deleteAccount,
            cellularDataUsageUrl = cellularDataUsageUrl,
            zenvazoAccount = zenvazoAccount
        )
    }

    override fun serialize(encoder: Encoder, value: LegalUrlsConfiguration.Value) =
        encoder.encodeSerializableValue(LegalUrlsConfiguration.Value.serializer(), value)

    private companion object {
        @Deprecated("Eligible for removal")
        const val TERMS_AND_CONDITIONS = "termsAndConditions"

        @Deprecated("Eligible for removal")
        const val PRIVACY_POLICY = "privacyPolicy"

        @Deprecated("Eligible for removal")
        const val CELLULAR_DATA_USAGE_URL = "cellularDataUsageUrl"

        @Deprecated("Eligible for removal")
        const val DELETE_ACCOUNT = "deleteAccount"

        @Deprecated("Eligible for removal")
        const val ZENVAZO_ACCOUNT = "zenvazoAccount"
    }
}
