/*
 * Decodes an article dialog configuration from a JSON object. Its preconditions block and its two
 * content blocks are each read through nested override serializers that receive the same platform
 * and form factor. Any field those nested reads leave null is filled from a freshly built default
 * instance. Encoding skips this path and hands the value to the model's generated serializer, so
 * platform and form factor play no part in the output.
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
public class NotificationDialogConfigurationArticleDialogConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<NotificationDialogConfiguration.ArticleDialogConfiguration>(platform,
    formFactor) {

        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
            "NotificationDialogConfigurationArticleDialogConfigurationOverrideSerializer",
            PrimitiveKind.STRING
        )

        override fun deserialize(decoder: Decoder): NotificationDialogConfiguration.ArticleDialogConfiguration {
            // The cast throws ClassCastException for any decoder that is not a JsonDecoder, so
            // this serializer only works inside a Json format. The smart cast also gives access to
            // decodeJsonElement and to the json instance passed to the nested readers.
            decoder as JsonDecoder
            // jsonObject throws IllegalArgumentException when the element is a primitive, an array
            // or JSON null rather than an object.
            val jsonObj = decoder.decodeJsonElement().jsonObject

            val preconditions =
                jsonObj.deserializeJsonObject(
                    "preconditions",
                    decoder.json,
                    NotificationDialogConfigurationArticlePreconditionsOverrideSerializer(
                        platform,
                        formFactor
                    )
                )
            // allowInSettings and permissionPrePrompt have the same content shape, so each is read
            // by its own content serializer instance built from the same platform and form factor.
            val allowInSettings =
                jsonObj.deserializeJsonObject(
                    "allowInSettings",
                    decoder.json,
                    NotificationDialogConfigurationContentOverrideSerializer(
                        platform,
                        formFactor
                    )
                )
            val permissionPrePrompt =
                jsonObj.deserializeJsonObject(
                    "permissionPrePrompt",
                    decoder.json,
                    NotificationDialogConfigurationContentOverrideSerializer(
                        platform,
                        formFactor
                    )
                )

            // Each field falls back on its own: if only permissionPrePrompt resolves, the result
            // holds that parsed value plus the default preconditions and the default
            // allowInSettings.
            val default = NotificationDialogConfiguration.ArticleDialogConfiguration()
            return NotificationDialogConfiguration.ArticleDialogConfiguration(
                preconditions = preconditions ?: default.preconditions,
                allowInSettings = allowInSettings ?: default.allowInSettings,
                permissionPrePrompt = permissionPrePrompt ?: default.permissionPrePrompt
            )
        }

        override fun serialize(
            encoder: Encoder,
            value: NotificationDialogConfiguration.ArticleDialogConfiguration
        ) {
            // Encoding uses the generated serializer directly, so the written output is the plain
            // model form.
            encoder.encodeSerializableValue(
                NotificationDialogConfiguration.ArticleDialogConfiguration.serializer(),
                value
            )
        }
    }
