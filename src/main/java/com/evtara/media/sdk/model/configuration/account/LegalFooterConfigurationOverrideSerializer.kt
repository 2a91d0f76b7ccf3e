/*
 * Decodes a LegalFooterConfiguration from a JSON object, reading two fields as plain strings and
 * three as LocalizeText values, and builds the object only if all five are non-null. The string
 * fields go through deserializePrimitiveString on the object itself. The localized fields go
 * through the base class's deserializeJsonObject with the decoder's Json instance. Encoding hands
 * the value to the class's generated serializer.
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
internal class LegalFooterConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<LegalFooterConfiguration>(platform, formFactor) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("LegalFooterConfigurationOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): LegalFooterConfiguration {
        // Only JSON decoding works: any other decoder fails this cast, and jsonObject below throws
        // for non-object input.
        val jsonInput = decoder as JsonDecoder
        val jsonElement = jsonInput.decodeJsonElement()
        val baseObject = jsonElement.jsonObject

        // leftText and logoImageUrl are read as primitive strings rather than LocalizeText,
        // matching their String types in LegalFooterConfiguration.
        val leftText = baseObject.deserializePrimitiveString(key = "leftText")

        // The key passed here must match the JSON field name exactly. The result is nullable and
        // is checked only at the end.
        val rightText = deserializeJsonObject(
            baseObject,
            "rightText",
            jsonInput.json,
            LocalizeText.serializer()
        )

        val logoImageUrl = baseObject.deserializePrimitiveString(key = "logoImageUrl")

        val leftButtonText = deserializeJsonObject(
            baseObject,
            "leftButtonText",
            jsonInput.json,
            LocalizeText.serializer()
        )

        val rightButtonText = deserializeJsonObject(
            baseObject,
            "rightButtonText",
            jsonInput.json,
            LocalizeText.serializer()
        )

        // Any null among the five fields aborts the decode. For example, a missing logoImageUrl
        // still throws even when the other four are present.
        return if ((leftText != null) && (rightText != null) && (logoImageUrl != null) && (leftButtonText != null)
            && (rightButtonText != null)) {
            LegalFooterConfiguration(leftText, rightText, logoImageUrl, leftButtonText, rightButtonText)
        } else {
            throw SerializationException()
        }
    }

    /**
     * Writes the value with its generated serializer, without the per-field helpers used when
     * reading.
     */
    override fun serialize(encoder: Encoder, value: LegalFooterConfiguration) {
        encoder.encodeSerializableValue(
            serializer = LegalFooterConfiguration.serializer(),
            value = value
        )
    }
}
