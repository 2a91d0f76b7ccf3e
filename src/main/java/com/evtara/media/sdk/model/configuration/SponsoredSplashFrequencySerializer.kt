/*
 * Maps the splash frequency enum to and from three fixed camel-case strings, and encodes the value
 * as a plain string in both directions.
 */
package com.evtara.media.sdk.model.configuration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object SponsoredSplashFrequencySerializer : KSerializer<SponsoredSplash.Frequency> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "SponsoredSplashFrequency",
        PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): SponsoredSplash.Frequency {
        // Matching is exact and case-sensitive. Any other string, such as everyHour or
        // EveryLaunch, decodes to EVERY_LAUNCH instead of failing, so a bad config value still
        // yields a frequency.
        return when (decoder.decodeString()) {
            "everyLaunch" -> SponsoredSplash.Frequency.EVERY_LAUNCH
            "oncePerDay" -> SponsoredSplash.Frequency.ONCE_PER_DAY
            "everyXHours" -> SponsoredSplash.Frequency.EVERY_X_HOURS
            else -> SponsoredSplash.Frequency.EVERY_LAUNCH
        }
    }

    override fun serialize(encoder: Encoder, value: SponsoredSplash.Frequency) {
        // This when has no else branch, so adding a Frequency constant stops compilation until the
        // constant is given a string here. Each string written decodes back to the same constant.
        encoder.encodeString(
            when (value) {
                SponsoredSplash.Frequency.EVERY_LAUNCH -> {
                    "everyLaunch"
                }
                SponsoredSplash.Frequency.ONCE_PER_DAY -> {
                    "oncePerDay"
                }
                SponsoredSplash.Frequency.EVERY_X_HOURS -> {
                    "everyXHours"
                }
            }
        )
    }
}
