/*
 * Decodes an ApplicationUpdatesConfiguration from a JSON object whose forceUpdate and
 * recommendedUpdate entries are each passed, with the decoder's Json instance, to a base class
 * helper along with an ApplicationUpdateOverrideSerializer. Both nested serializers are built with
 * this serializer's own platform and form factor, so the inner updates are read for the same
 * target. Either entry may come back null, and encoding goes through the generated serializer
 * unchanged.
 */
package com.evtara.media.sdk.model.configuration.update

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

internal class ApplicationUpdatesConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<ApplicationUpdatesConfiguration>(platform, formFactor) {
    override fun deserialize(decoder: Decoder): ApplicationUpdatesConfiguration {
        // This cast smart-casts decoder so that decoder.json can be used below, and a non-JSON
        // decoder throws ClassCastException here.
        decoder as JsonDecoder
        val jsonObject = decoder.decodeJsonElement().jsonObject

        // A fresh inner serializer is created for each field on every call, so nothing is shared
        // between the two fields.
        return ApplicationUpdatesConfiguration(
            forceUpdate = jsonObject.deserializeJsonObject(
                ApplicationUpdatesConfiguration::forceUpdate.name,
                decoder.json,
                ApplicationUpdateOverrideSerializer(
                    platform = platform,
                    formFactor = formFactor,
                ),
            ),
            recommendedUpdate = jsonObject.deserializeJsonObject(
                ApplicationUpdatesConfiguration::recommendedUpdate.name,
                decoder.json,
                ApplicationUpdateOverrideSerializer(
                    platform = platform,
                    formFactor = formFactor,
                ),
            ),
        )
    }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "ApplicationUpdatesConfigurationOverrideSerializer",
        PrimitiveKind.STRING,
    )

    override fun serialize(encoder: Encoder, value: ApplicationUpdatesConfiguration) {
        encoder.encodeSerializableValue(ApplicationUpdatesConfiguration.serializer(), value)
    }
}
