/*
 * Decodes the set of dialog configurations (article, event and video prompts) from a JSON object.
 * Each prompt is handed to its own override serializer, created with this serializer's platform
 * and form factor and sharing the decoder's Json instance. Any prompt that its nested read leaves
 * null is taken from a default DialogConfigurations. Encoding bypasses all of this and uses the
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
public class NotificationDialogConfigurationDialogConfigurationsOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<NotificationDialogConfiguration.DialogConfigurations>(platform, formFactor) {

        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
            "NotificationDialogConfigurationDialogConfigurationsOverrideSerializer",
            PrimitiveKind.STRING
        )

        override fun deserialize(decoder: Decoder): NotificationDialogConfiguration.DialogConfigurations {
            // Non-JSON decoders fail this cast with ClassCastException, and a non-object element
            // makes jsonObject throw IllegalArgumentException.
            decoder as JsonDecoder
            val jsonObj = decoder.decodeJsonElement().jsonObject

            val articlePrompt =
                jsonObj.deserializeJsonObject(
                    "articlePrompt",
                    decoder.json,
                    NotificationDialogConfigurationArticleDialogConfigurationOverrideSerializer(
                        platform,
                        formFactor
                    )
                )
            // Event prompts are decoded with the generic dialog serializer, which reads only the
            // two content blocks and has no preconditions.
            val eventPrompt =
                jsonObj.deserializeJsonObject(
                    "eventPrompt",
                    decoder.json,
                    NotificationDialogConfigurationGenericDialogConfigurationOverrideSerializer(
                        platform,
                        formFactor
                    )
                )
            val videoPrompt =
                jsonObj.deserializeJsonObject(
                    "videoPrompt",
                    decoder.json,
                    NotificationDialogConfigurationVideoDialogConfigurationOverrideSerializer(
                        platform,
                        formFactor
                    )
                )

            // If only articlePrompt resolves, eventPrompt and videoPrompt are both taken from this
            // default instance.
            val default = NotificationDialogConfiguration.DialogConfigurations()
            return NotificationDialogConfiguration.DialogConfigurations(
                articlePrompt = articlePrompt ?: default.articlePrompt,
                eventPrompt = eventPrompt ?: default.eventPrompt,
                videoPrompt = videoPrompt ?: default.videoPrompt
            )
        }

        override fun serialize(
            encoder: Encoder,
            value: NotificationDialogConfiguration.DialogConfigurations
        ) {
            // Output is produced by the generated serializer, so platform and form factor do not
            // affect encoding.
            encoder.encodeSerializableValue(
                NotificationDialogConfiguration.DialogConfigurations.serializer(),
                value
            )
        }
    }
