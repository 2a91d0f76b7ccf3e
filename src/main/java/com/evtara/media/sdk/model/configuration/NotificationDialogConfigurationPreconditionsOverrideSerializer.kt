/*
 * Turns a JSON override object into NotificationDialogConfiguration.Preconditions. It reads each
 * of the three integer fields under the model's own property name and keeps the model's default
 * wherever the read yields null. Decoding needs a JSON decoder. Encoding hands the whole value to
 * the model's generated serializer, so this class only changes how overrides are read.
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

/**
 * The platform and formFactor arguments go unchanged to OverrideSerializer, and this class does
 * not read either one itself.
 */
@Instrumented
class NotificationDialogConfigurationPreconditionsOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<NotificationDialogConfiguration.Preconditions>(
    platform = platform,
    formFactor = formFactor
) {
    override fun deserialize(decoder: Decoder): NotificationDialogConfiguration.Preconditions {
        // The cast throws ClassCastException for a non-JSON decoder, and jsonObject throws when
        // the element is not an object, so an override must look like {"daysSinceInstall": 3}.
        val data = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        // Keys come from the Kotlin property names, so renaming a property also renames the JSON
        // key it is read from.
        val daysAfterRetry = data.deserializePrimitiveInt(NotificationDialogConfiguration.Preconditions::daysAfterRetry.name)
        val daysSinceInstall = data.deserializePrimitiveInt(NotificationDialogConfiguration.Preconditions::daysSinceInstall.name)
        val numberOfAppLaunches = data.deserializePrimitiveInt(NotificationDialogConfiguration.Preconditions::numberOfAppLaunches.name)
        // Fields missing from the override fall back to the model's defaults
        val defaultValue = NotificationDialogConfiguration.Preconditions()
        // Example: {"daysSinceInstall": 3} gives daysSinceInstall 3, while daysAfterRetry and
        // numberOfAppLaunches take the values held by Preconditions().
        return NotificationDialogConfiguration.Preconditions(
            daysAfterRetry = daysAfterRetry ?: defaultValue.daysAfterRetry,
            daysSinceInstall = daysSinceInstall ?: defaultValue.daysSinceInstall,
            numberOfAppLaunches = numberOfAppLaunches ?: defaultValue.numberOfAppLaunches,
        )
    }

    /**
     * Writes the full object through the generated serializer, not the sparse override shape that
     * deserialize accepts.
     */
    override fun serialize(encoder: Encoder, value: NotificationDialogConfiguration.Preconditions) {
        encoder.encodeSerializableValue(
            NotificationDialogConfiguration.Preconditions.serializer(),
            value
        )
    }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = NotificationDialogConfigurationPreconditionsOverrideSerializer::class.java.simpleName,
        kind = PrimitiveKind.STRING
    )
}
