/*
 * Decodes a generic dialog configuration, which holds only the settings and pre-prompt content
 * blocks. Each block is passed to a content override serializer built with this serializer's
 * platform and form factor. A null result from either nested read is replaced by the matching
 * field of a default GenericDialogConfiguration, so the two fields fall back independently.
 * Encoding goes through the generated serializer with no override handling.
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
public class NotificationDialogConfigurationGenericDialogConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<NotificationDialogConfiguration.GenericDialogConfiguration>(platform,
    formFactor) {

        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
            "NotificationDialogConfigurationGenericDialogConfigurationOverrideSerializer",
            PrimitiveKind.STRING
        )

        override fun deserialize(decoder: Decoder): NotificationDialogConfiguration.GenericDialogConfiguration {
            // This cast throws ClassCastException for decoders outside the Json format.
            decoder as JsonDecoder
            // jsonObject throws IllegalArgumentException if the element is not a JSON object.
            val jsonObj = decoder.decodeJsonElement().jsonObject

            val allowInSettings =
                jsonObj.deserializeJsonObject(
                    "allowInSettings",
                    decoder.json,
                    NotificationDialogConfigurationContentOverrideSerializer(
                        platform,
                        formFactor
                    )
                )
            // A separate content serializer instance is created for this block, although it
            // carries the same platform and form factor as the first one.
            val permissionPrePrompt =
                jsonObj.deserializeJsonObject(
                    "permissionPrePrompt",
                    decoder.json,
                    NotificationDialogConfigurationContentOverrideSerializer(
                        platform,
                        formFactor
                    )
                )

            // If only allowInSettings resolves, the result keeps that parsed content and takes
            // permissionPrePrompt from this default.
            val default = NotificationDialogConfiguration.GenericDialogConfiguration()
            return NotificationDialogConfiguration.GenericDialogConfiguration(
                allowInSettings = allowInSettings ?: default.allowInSettings,
                permissionPrePrompt = permissionPrePrompt ?: default.permissionPrePrompt
            )
        }

        override fun serialize(
            encoder: Encoder,
            value: NotificationDialogConfiguration.GenericDialogConfiguration
        ) {
            // Encoding writes the value through the generated serializer.
            encoder.encodeSerializableValue(
                NotificationDialogConfiguration.GenericDialogConfiguration.serializer(),
                value
            )
        }
    }
