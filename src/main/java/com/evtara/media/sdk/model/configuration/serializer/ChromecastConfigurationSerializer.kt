/*
 * Reads the application id and configuration URL path from a JSON object, and fails with a
 * SerializationException when either read returns null, so both values are required. Only
 * primitive string reads are needed, so the Json instance is never taken, and the platform and
 * form factor go to the base class without being used here. Encoding uses the generated
 * serializer.
 */
package com.evtara.media.sdk.model.configuration.serializer

import com.evtara.media.sdk.model.configuration.ChromecastConfiguration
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

internal class ChromecastConfigurationSerializer(
    platform: Platform,
    formFactor: FormFactor,
) : OverrideSerializer<ChromecastConfiguration>(platform, formFactor) {
    private companion object {
        const val CONFIGURATION_URL_PATH = "configurationUrlPath"
        const val APPLICATION_ID = "applicationId"
    }

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ChromecastConfigurationSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ChromecastConfiguration {
        // Fails with a ClassCastException outside the Json format, and with an
        // IllegalArgumentException when the element is not an object.
        val jsonObject = (decoder as JsonDecoder).decodeJsonElement().jsonObject

        val applicationId = jsonObject.deserializePrimitiveString(APPLICATION_ID)
        val configurationUrlPath = jsonObject.deserializePrimitiveString(CONFIGURATION_URL_PATH)

        // applicationId is checked first, so when both strings are missing the exception names
        // applicationId.
        return ChromecastConfiguration(
            applicationId =
                applicationId
                    ?: throw SerializationException("$APPLICATION_ID is not a valid String"),
            configurationUrlPath =
                configurationUrlPath
                    ?: throw SerializationException("$CONFIGURATION_URL_PATH is not a valid String"),
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: ChromecastConfiguration,
    ) {
        encoder.encodeSerializableValue(ChromecastConfiguration.serializer(), value)
    }
}
