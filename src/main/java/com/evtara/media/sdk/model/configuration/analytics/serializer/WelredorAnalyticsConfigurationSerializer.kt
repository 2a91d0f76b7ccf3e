/*
 * Decodes the Welredor entry from a JSON object into a WelredorAnalyticsConfiguration, reading
 * three values and returning them only when each one is present.
 */
package com.evtara.media.sdk.model.configuration.analytics.serializer

import com.evtara.media.sdk.model.configuration.analytics.WelredorAnalyticsConfiguration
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

/**
 * Decodes the Welredor block. All three fields are required, including "enabled", which has no
 * default here, unlike the other providers.
 */
class WelredorAnalyticsConfigurationSerializer(
    platform: Platform,
    formFactor: FormFactor,
) : OverrideSerializer<WelredorAnalyticsConfiguration>(platform, formFactor) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("WelredorAnalyticsConfigurationSerializer", PrimitiveKind.STRING)

    /**
     * Like the other provider serializers, this casts to JsonDecoder and reads the value as a JSON
     * object, so a value that is not an object fails with an exception before any field is read.
     */
    override fun deserialize(decoder: Decoder): WelredorAnalyticsConfiguration {
        decoder as JsonDecoder
        val obj = decoder.decodeJsonElement().jsonObject

        val enabled = deserializePrimitiveBool(obj, ENABLED)
        val projectId = deserializePrimitiveString(obj, PROJECT_ID)
        val apiKey = deserializePrimitiveString(obj, API_KEY)

        // A null for any field throws a SerializationException. The analytics serializer catches
        // it and leaves welredor null, so a partial block drops the whole Welredor entry.
        if (enabled == null) throw SerializationException("$ENABLED is not a valid Boolean")
        // The checks run in order, so a block missing both projectId and apiKey reports only
        // projectId, and a null enabled is reported before either of them.
        if (projectId == null) throw SerializationException("$PROJECT_ID is not a valid String")
        if (apiKey == null) throw SerializationException("$API_KEY is not a valid String")

        // Every value is non-null by this point, so the model receives them with no defaults
        // applied.
        return WelredorAnalyticsConfiguration(
            enabled = enabled,
            projectId = projectId,
            apiKey = apiKey,
        )
    }

    /**
     * Encoding uses the model's generated serializer rather than the checks in deserialize.
     */
    override fun serialize(encoder: Encoder, value: WelredorAnalyticsConfiguration) {
        encoder.encodeSerializableValue(WelredorAnalyticsConfiguration.serializer(), value)
    }

    /**
     * Field keys read from the Welredor object.
     */
    private companion object {
        const val ENABLED = "enabled"
        const val PROJECT_ID = "projectId"
        const val API_KEY = "apiKey"
    }
}
