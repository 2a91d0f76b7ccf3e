/*
 * Decodes the two optional update descriptions, forceUpdate and recommendedUpdate, by handing each
 * one to ApplicationUpdateSerializer, and encodes values with the generated serializer. The nested
 * serializer is built from this serializer's platform and formFactor, with a fresh instance for
 * each key. A SerializationException from one key turns only that update into null, so a bad entry
 * does not block the other one.
 */
package com.evtara.media.sdk.model.configuration.update.serializer

import com.evtara.media.sdk.model.configuration.serializer.OverrideSerializer
import com.evtara.media.sdk.model.configuration.update.ApplicationUpdatesConfiguration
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
 * The serializer that allows to manage "ApplicationUpdatesConfiguration" overrides
 *
 * @property platform The platform
 * @property formFactor The form factor
 */
class ApplicationUpdatesConfigurationSerializer(
    platform: Platform,
    formFactor: FormFactor
) : OverrideSerializer<ApplicationUpdatesConfiguration>(
    platform,
    formFactor
) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            "ApplicationUpdatesConfigurationSerializer",
            PrimitiveKind.STRING
        )

    override fun serialize(encoder: Encoder, value: ApplicationUpdatesConfiguration) {
        encoder.encodeSerializableValue(
            ApplicationUpdatesConfiguration.serializer(),
            value
        )
    }

    override fun deserialize(decoder: Decoder): ApplicationUpdatesConfiguration {
        val jsonDecoder = (decoder as JsonDecoder)
        val json = jsonDecoder.json
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject

        // Only SerializationException is caught here, so other exception types still abort the
        // whole decode. For example, {"forceUpdate": {"versionName": "2.0", "updateTitle": "t"}}
        // lacks updateMessage. ApplicationUpdateSerializer then throws, forceUpdate becomes null,
        // and recommendedUpdate is still read.
        val forceUpdate = try {
            jsonObject.deserializeJsonObject(
                key = FORCE_UPDATE,
                json = json,
                serializer = ApplicationUpdateSerializer(
                    platform = platform,
                    formFactor = formFactor
                )
            )
        } catch (e: SerializationException) { null }
        val recommendedUpdate = try {
            jsonObject.deserializeJsonObject(
                key = RECOMMENDED_UPDATE,
                json = json,
                serializer = ApplicationUpdateSerializer(
                    platform = platform,
                    formFactor = formFactor
                )
            )
        } catch (e: SerializationException) { null }

        // Either field may be null. The constructor gets whatever the two guarded reads produced,
        // and no further check is made.
        return ApplicationUpdatesConfiguration(
            forceUpdate = forceUpdate,
            recommendedUpdate = recommendedUpdate
        )
    }

    private companion object  {
        const val FORCE_UPDATE = "forceUpdate"
        const val RECOMMENDED_UPDATE = "recommendedUpdate"
    }
}
