/*
 * Builds NotificationDialogConfiguration.VideoDialogConfiguration from a JSON override object.
 * Each of its three nested objects goes to its own override serializer, and the model's default is
 * kept for any part that comes back null. Nested reads share the outer decoder's Json instance and
 * the platform and form factor given to this serializer, so one override document is resolved
 * against a single target throughout. Encoding goes through the model's generated serializer.
 */
package com.evtara.media.sdk.model.configuration

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

@Instrumented
class NotificationDialogConfigurationVideoDialogConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<NotificationDialogConfiguration.VideoDialogConfiguration>(
    platform = platform,
    formFactor = formFactor
) {
    override fun deserialize(decoder: Decoder): NotificationDialogConfiguration.VideoDialogConfiguration {
        // Kept as a variable because its json configuration is passed to every nested read below;
        // a non-JSON decoder fails here with ClassCastException.
        val jsonDecoder = decoder as JsonDecoder
        // jsonObject throws if the override element is not a JSON object, so nested keys are only
        // looked up inside an object.
        val data = jsonDecoder.decodeJsonElement().jsonObject
        // The preconditions key is decoded by the video preconditions serializer, built with this
        // serializer's platform and form factor.
        val preconditions = data.deserializeJsonObject(
            NotificationDialogConfiguration.VideoDialogConfiguration::preconditions.name,
            json = jsonDecoder.json,
            serializer = NotificationDialogConfigurationVideoPreconditionsOverrideSerializer(platform, formFactor)
        )
        val allowInSettings = data.deserializeJsonObject(
            NotificationDialogConfiguration.VideoDialogConfiguration::allowInSettings.name,
            json = jsonDecoder.json,
            serializer = NotificationDialogConfigurationContentOverrideSerializer(platform, formFactor)
        )
        // permissionPrePrompt uses the same content serializer type as allowInSettings, and each
        // read gets a fresh instance.
        val permissionPrePrompt = data.deserializeJsonObject(
            NotificationDialogConfiguration.VideoDialogConfiguration::permissionPrePrompt.name,
            json = jsonDecoder.json,
            serializer = NotificationDialogConfigurationContentOverrideSerializer(platform, formFactor)
        )
        // Fields missing from the override fall back to the model's defaults
        val defaultValue = NotificationDialogConfiguration.VideoDialogConfiguration()
        // Example: an override holding only allowInSettings keeps preconditions and
        // permissionPrePrompt from VideoDialogConfiguration(), so all three model parameters must
        // keep default values.
        return NotificationDialogConfiguration.VideoDialogConfiguration(
            preconditions = preconditions ?: defaultValue.preconditions,
            allowInSettings = allowInSettings ?: defaultValue.allowInSettings,
            permissionPrePrompt = permissionPrePrompt ?: defaultValue.permissionPrePrompt,
        )
    }

    override fun serialize(encoder: Encoder, value: NotificationDialogConfiguration.VideoDialogConfiguration) {
        encoder.encodeSerializableValue(
            NotificationDialogConfiguration.VideoDialogConfiguration.serializer(),
            value
        )
    }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = NotificationDialogConfigurationVideoDialogConfigurationOverrideSerializer::class.java.simpleName,
        kind = PrimitiveKind.STRING
    )
}
