/*
 * Decodes the article preconditions object from JSON by reading its single integer count through a
 * primitive helper. When that helper yields null, the count from a default-constructed instance is
 * used instead. Encoding defers to the model's generated serializer.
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
public class NotificationDialogConfigurationArticlePreconditionsOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<NotificationDialogConfiguration.ArticlePreconditions>(platform, formFactor) {

        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
            "NotificationDialogConfigurationArticlePreconditionsOverrideSerializer",
            PrimitiveKind.STRING
        )

        override fun deserialize(decoder: Decoder): NotificationDialogConfiguration.ArticlePreconditions {
            // Only a JsonDecoder is accepted; any other decoder fails this cast with
            // ClassCastException.
            decoder as JsonDecoder
            // A non-object element, such as a bare number, makes jsonObject throw
            // IllegalArgumentException.
            val jsonObj = decoder.decodeJsonElement().jsonObject

            // The helper returns a nullable Int: when it yields 5 the result holds 5, and when it
            // yields null the default's count is used.
            val numberOfArticlesRead = jsonObj.deserializePrimitiveInt("numberOfArticlesRead")

            val default = NotificationDialogConfiguration.ArticlePreconditions()
            return NotificationDialogConfiguration.ArticlePreconditions(
                numberOfArticlesRead = numberOfArticlesRead ?: default.numberOfArticlesRead,
            )
        }

        override fun serialize(
            encoder: Encoder,
            value: NotificationDialogConfiguration.ArticlePreconditions
        ) {
            // Serialization writes the value with the generated serializer and does not pass
            // platform or form factor along.
            encoder.encodeSerializableValue(
                NotificationDialogConfiguration.ArticlePreconditions.serializer(),
                value
            )
        }
    }
