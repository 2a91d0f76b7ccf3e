/*
 * Turns a JSON object into a WelredorAnalyticsConfiguration by reading its three keys one at a
 * time and failing if any of them is absent. Writing goes through the data class's generated
 * serializer. The platform and form factor are only passed on to the OverrideSerializer base
 * class.
 */
package com.evtara.media.sdk.model.configuration.analytics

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

internal class WelredorAnalyticsConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<WelredorAnalyticsConfiguration>(platform, formFactor) {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            "WelredorAnalyticsConfigurationOverrideSerializer",
            PrimitiveKind.STRING,
        )

    override fun deserialize(decoder: Decoder): WelredorAnalyticsConfiguration {
        // Works only with the Json format: any other decoder fails this cast with
        // ClassCastException, and a JSON value that is not an object makes jsonObject throw.
        val jsonObject = (decoder as JsonDecoder).decodeJsonElement().jsonObject

        val enabled = jsonObject.deserializePrimitiveBool("enabled")
        val projectId = jsonObject.deserializePrimitiveString("projectId")
        val apiKey = jsonObject.deserializePrimitiveString("apiKey")

        // There are no defaults here. For example, an object without apiKey throws
        // SerializationException even when enabled and projectId were read.
        return WelredorAnalyticsConfiguration(
            enabled ?: throw SerializationException(),
            projectId ?: throw SerializationException(),
            apiKey ?: throw SerializationException(),
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: WelredorAnalyticsConfiguration,
    ) {
        // Encoding is handed to the data class's generated serializer, so this class adds no logic
        // when writing.
        encoder.encodeSerializableValue(WelredorAnalyticsConfiguration.serializer(), value)
    }
}
