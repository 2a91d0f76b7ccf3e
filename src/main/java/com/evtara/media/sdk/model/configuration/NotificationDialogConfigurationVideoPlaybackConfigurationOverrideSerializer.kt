/*
 * Reads a JSON override object into NotificationDialogConfiguration.VideoPlaybackConfiguration. It
 * takes one float and two integer fields by the model's property names and uses the model's
 * defaults for any field that resolves to null. Decoding requires a JSON decoder holding an
 * object. Encoding delegates the whole value to the model's generated serializer.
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
class NotificationDialogConfigurationVideoPlaybackConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<NotificationDialogConfiguration.VideoPlaybackConfiguration>(
    platform = platform,
    formFactor = formFactor
) {
    override fun deserialize(decoder: Decoder): NotificationDialogConfiguration.VideoPlaybackConfiguration {
        // Throws ClassCastException for a non-JSON decoder and fails in jsonObject when the
        // element is not an object.
        val data = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        // Only this field is read as a float, while the two below are integers. The key is the
        // property name itself, so renaming the property changes the expected key.
        val percentageOfVODPlayback = data.deserializePrimitiveFloat(NotificationDialogConfiguration.VideoPlaybackConfiguration::percentageOfVODPlayback.name)
        val minutesOfLivePlayback = data.deserializePrimitiveInt(NotificationDialogConfiguration.VideoPlaybackConfiguration::minutesOfLivePlayback.name)
        val secondsAllowedInBuffer = data.deserializePrimitiveInt(NotificationDialogConfiguration.VideoPlaybackConfiguration::secondsAllowedInBuffer.name)
        // Fields missing from the override fall back to the model's defaults
        val defaultValue = NotificationDialogConfiguration.VideoPlaybackConfiguration()
        // Example: {"minutesOfLivePlayback": 5} yields minutesOfLivePlayback 5, with
        // percentageOfVODPlayback and secondsAllowedInBuffer copied from
        // VideoPlaybackConfiguration().
        return NotificationDialogConfiguration.VideoPlaybackConfiguration(
            percentageOfVODPlayback = percentageOfVODPlayback ?: defaultValue.percentageOfVODPlayback,
            minutesOfLivePlayback = minutesOfLivePlayback ?: defaultValue.minutesOfLivePlayback,
            secondsAllowedInBuffer = secondsAllowedInBuffer ?: defaultValue.secondsAllowedInBuffer,
        )
    }

    override fun serialize(encoder: Encoder, value: NotificationDialogConfiguration.VideoPlaybackConfiguration) {
        encoder.encodeSerializableValue(
            NotificationDialogConfiguration.VideoPlaybackConfiguration.serializer(),
            value
        )
    }

    /**
     * The descriptor is created once per serializer instance and is named after this serializer
     * class, not the model type.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = NotificationDialogConfigurationVideoPlaybackConfigurationOverrideSerializer::class.java.simpleName,
        kind = PrimitiveKind.STRING
    )
}
