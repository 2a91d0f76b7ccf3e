/*
 * Reads a time-slice player configuration from a JSON object by hand, taking four keys and passing
 * the two logo objects and the venue map to nested serializers. Those nested serializers are built
 * with this serializer's own platform and form factor. Reading uses the key helpers inherited from
 * OverrideSerializer and needs the decoder to be a JsonDecoder. Writing is handed straight to the
 * model's generated serializer.
 */
package com.evtara.media.sdk.model.configuration.immersivefeatures.serializer

import com.evtara.media.sdk.model.configuration.immersivefeatures.ImmersiveLogosConfiguration
import com.evtara.media.sdk.model.configuration.immersivefeatures.TimeSlicePlayerConfiguration
import com.evtara.media.sdk.model.configuration.serializer.OverrideSerializer
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.platform.Platform
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

/**
 * The companion key constants are marked deprecated, so this suppression keeps their uses below
 * from raising warnings.
 */
@Suppress("DEPRECATION")
class TimeSlicePlayerConfigurationSerializer(
    platform: Platform,
    formFactor: FormFactor
) : OverrideSerializer<TimeSlicePlayerConfiguration>(
    platform = platform,
    formFactor = formFactor
) {

    /**
     * The descriptor is declared as a primitive string even though deserialize reads a whole JSON
     * object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("TimeSlicePlayerConfigurationSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): TimeSlicePlayerConfiguration {
        // Only JSON decoding is supported, and any other Decoder fails this cast with a
        // ClassCastException.
        val jsonDecoder = decoder as JsonDecoder
        val json = jsonDecoder.json
        with(jsonDecoder.decodeJsonElement().jsonObject) {

            // A missing value and an explicit 0 both end as 0, so the result is never null.
            val concurrencyPulseMs = deserializePrimitiveInt(CONCURRENCY_PULSE_MS)
                .takeIf { it != 0 } ?: 0

            // Live and VOD logos use the same serializer type but separate instances, each given
            // the current platform and form factor.
            val liveLogosConfiguration: ImmersiveLogosConfiguration? = deserializeJsonObject(
                key = LIVE_LOGOS_DURATION_SECONDS,
                json = json,
                serializer = ImmersiveLogosConfigurationSerializer(
                    platform = platform,
                    formFactor = formFactor
                ))

            val vodLogosConfiguration: ImmersiveLogosConfiguration? = deserializeJsonObject(
                key = VOD_LOGOS_DURATION_SECONDS,
                json = json,
                serializer = ImmersiveLogosConfigurationSerializer(
                    platform = platform,
                    formFactor = formFactor
                ))

            // Each venue entry is decoded through VenueConfigurationSerializer, so its kiosk
            // version fallback applies to every venue on its own.
            val venues = deserializeMapObject(
                key = VENUES,
                json = json,
                serializer = VenueConfigurationSerializer(
                    platform = platform,
                    formFactor = formFactor
                ))

            return TimeSlicePlayerConfiguration(
                concurrencyPulseMs = concurrencyPulseMs,
                liveLogosDurationSeconds = liveLogosConfiguration,
                vodLogosDurationSeconds = vodLogosConfiguration,
                venues = venues
            )
        }
    }

    /**
     * Encoding does not mirror the key-by-key reads above and uses whatever format
     * TimeSlicePlayerConfiguration.serializer() produces.
     */
    override fun serialize(encoder: Encoder, value: TimeSlicePlayerConfiguration) {
        encoder.encodeSerializableValue(TimeSlicePlayerConfiguration.serializer(), value)
    }

    /**
     * These are the JSON key names read by deserialize, and renaming one changes which field of
     * the incoming object is read.
     */
    private companion object {
        @Deprecated("The SerialName attribute will not be accessible anymore")
        const val VENUES = "venues"

        @Deprecated("The SerialName attribute will not be accessible anymore")
        const val CONCURRENCY_PULSE_MS = "concurrencyPulseMs"

        @Deprecated("The SerialName attribute will not be accessible anymore")
        const val LIVE_LOGOS_DURATION_SECONDS = "liveLogosDurationSeconds"

        @Deprecated("The SerialName attribute will not be accessible anymore")
        const val VOD_LOGOS_DURATION_SECONDS = "vodLogosDurationSeconds"
    }
}
