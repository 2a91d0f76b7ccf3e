/*
 * Reads the single numberOfPlayback integer of NotificationDialogConfiguration.VideoPreconditions
 * from a JSON override object and falls back to the model's default when the read yields null. The
 * video dialog configuration serializer uses this class for the preconditions key of its override.
 * Encoding hands the value to the model's generated serializer.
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
class NotificationDialogConfigurationVideoPreconditionsOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<NotificationDialogConfiguration.VideoPreconditions>(
    platform = platform,
    formFactor = formFactor
) {
    override fun deserialize(decoder: Decoder): NotificationDialogConfiguration.VideoPreconditions {
        // A non-JSON decoder throws ClassCastException, and an element that is not an object makes
        // jsonObject throw.
        val data = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        val numberOfPlayback = data.deserializePrimitiveInt(NotificationDialogConfiguration.VideoPreconditions::numberOfPlayback.name)
        // Fields missing from the override fall back to the model's defaults
        val defaultValue = NotificationDialogConfiguration.VideoPreconditions()
        // Example: {} gives numberOfPlayback from VideoPreconditions(), while {"numberOfPlayback":
        // 2} gives 2.
        return NotificationDialogConfiguration.VideoPreconditions(
            numberOfPlayback = numberOfPlayback ?: defaultValue.numberOfPlayback,
        )
    }

    /**
     * Writes the complete object, so re-encoding a value decoded from {} still emits
     * numberOfPlayback.
     */
    override fun serialize(encoder: Encoder, value: NotificationDialogConfiguration.VideoPreconditions) {
        encoder.encodeSerializableValue(
            NotificationDialogConfiguration.VideoPreconditions.serializer(),
            value
        )
    }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = NotificationDialogConfigurationVideoPreconditionsOverrideSerializer::class.java.simpleName,
        kind = PrimitiveKind.STRING
    )
}
