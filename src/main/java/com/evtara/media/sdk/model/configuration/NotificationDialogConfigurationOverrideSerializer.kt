/*
 * Decodes the top-level notification dialog configuration from a JSON object. It is the root of a
 * serializer tree that descends through dialogs, prompts and content blocks, with each level
 * creating its children using the same platform and form factor. Here the dialogs and
 * preconditions blocks are read through their override serializers, and any null result falls back
 * to the matching field of a default NotificationDialogConfiguration. Encoding delegates to the
 * generated serializer.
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
public class NotificationDialogConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<NotificationDialogConfiguration>(platform, formFactor) {

        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
            "NotificationDialogConfigurationOverrideSerializer",
            PrimitiveKind.STRING
        )

        override fun deserialize(decoder: Decoder): NotificationDialogConfiguration {
            // Decoders that are not JsonDecoder fail this cast with ClassCastException, and a
            // non-object element makes jsonObject throw IllegalArgumentException.
            decoder as JsonDecoder
            val jsonObj = decoder.decodeJsonElement().jsonObject

            // Everything below dialogs, from each prompt down to its content strings, is decoded
            // within this one call.
            val dialogs =
                jsonObj.deserializeJsonObject(
                    "dialogs",
                    decoder.json,
                    NotificationDialogConfigurationDialogConfigurationsOverrideSerializer(
                        platform,
                        formFactor
                    )
                )
            val preconditions =
                jsonObj.deserializeJsonObject(
                    "preconditions",
                    decoder.json,
                    NotificationDialogConfigurationPreconditionsOverrideSerializer(
                        platform,
                        formFactor
                    )
                )

            // When both nested reads return null, the result is built entirely from default fields
            // and is still a complete configuration.
            val default = NotificationDialogConfiguration()
            return NotificationDialogConfiguration(
                dialogs = dialogs ?: default.dialogs,
                preconditions = preconditions ?: default.preconditions
            )
        }

        override fun serialize(encoder: Encoder, value: NotificationDialogConfiguration) {
            // Encoding ignores platform and form factor and writes the generated model form.
            encoder.encodeSerializableValue(
                NotificationDialogConfiguration.serializer(),
                value
            )
        }
    }
