/*
 * Decodes notification dialog content from a JSON object by reading six string fields
 * independently through a primitive string helper. Any field that comes back null is replaced by
 * the matching field of a default-constructed Content. The result is assembled in one constructor
 * call, so a partial JSON object still produces a complete Content. Encoding hands the value to
 * the generated Content serializer unchanged.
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
public class NotificationDialogConfigurationContentOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<NotificationDialogConfiguration.Content>(platform, formFactor) {

        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
            "NotificationDialogConfigurationContentOverrideSerializer",
            PrimitiveKind.STRING
        )

        override fun deserialize(decoder: Decoder): NotificationDialogConfiguration.Content {
            // The cast fails with ClassCastException outside a Json format, and the following
            // jsonObject call throws IllegalArgumentException if the element is not an object.
            decoder as JsonDecoder
            val jsonObj = decoder.decodeJsonElement().jsonObject

            // The light and dark logo fields are read separately, so supplying only one leaves the
            // other at its default. For example, a JSON object carrying just logoUrl keeps the
            // default logoUrlDark.
            val logoUrl = jsonObj.deserializePrimitiveString("logoUrl")
            val logoUrlDark = jsonObj.deserializePrimitiveString("logoUrlDark")
            val description = jsonObj.deserializePrimitiveString("description")
            val subDescription = jsonObj.deserializePrimitiveString("subDescription")
            val allowButtonText = jsonObj.deserializePrimitiveString("allowButtonText")
            val remindMeButtonText = jsonObj.deserializePrimitiveString("remindMeButtonText")

            // The default instance is built on every call and used only as a source of fallback
            // values.
            val default = NotificationDialogConfiguration.Content()
            return NotificationDialogConfiguration.Content(
                logoUrl = logoUrl ?: default.logoUrl,
                logoUrlDark = logoUrlDark ?: default.logoUrlDark,
                description = description ?: default.description,
                subDescription = subDescription ?: default.subDescription,
                allowButtonText = allowButtonText ?: default.allowButtonText,
                remindMeButtonText = remindMeButtonText ?: default.remindMeButtonText,
            )
        }

        override fun serialize(encoder: Encoder, value: NotificationDialogConfiguration.Content) {
            // Encoding writes the plain model form through the generated serializer.
            encoder.encodeSerializableValue(
                NotificationDialogConfiguration.Content.serializer(),
                value
            )
        }
    }
