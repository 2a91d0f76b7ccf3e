/*
 * Converts a Color to and from a six-character hex string with no prefix. Reading accepts only
 * exactly six uppercase hex digits. Anything else is logged as a warning and returns Color.black
 * rather than throwing, so a bad color never fails the enclosing decode. Writing clamps negative
 * channels to zero and emits Color.hex().
 */
package com.evtara.media.sdk.model.configuration.serializer

import co.touchlab.kermit.Logger
import com.evtara.media.utils.extensions.withClass
import com.dralanor.trikot.viewmodels.properties.Color
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Instrumented
object ColorAsStringSerializer : KSerializer<Color> {

    private val logger = Logger.withClass(ColorAsStringSerializer::class)

    /**
     * Uppercase only, so "1a2b3c" or "#1A2B3C" fails validation and reads as black.
     */
    private val hexChars = ('0'..'9') + ('A'..'F')

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Color", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Color {
        val hexString = decoder.decodeString()
        return if (isValidHexString(hexString)) {
            // Each pair of digits is one channel, read in base 16. For example, "1A2B3C" gives red
            // 26, green 43 and blue 60.
            val red = hexString.substring(0, 2).toInt(16)
            val green = hexString.substring(2, 4).toInt(16)
            val blue = hexString.substring(4, 6).toInt(16)
            Color(red, green, blue)
        } else {
            logger.w { "ColorAsStringSerializer failed to deserialize the following String: $hexString" }
            Color.black
        }
    }

    override fun serialize(encoder: Encoder, value: Color) {
        // Only the lower bound is clamped. Channel values above 255 pass through unchanged.
        val hexValue = Color(value.red.coerceAtLeast(0), value.green.coerceAtLeast(0), value.blue.coerceAtLeast(0))
        encoder.encodeString(hexValue.hex())
    }

    private fun isValidHexString(string: String): Boolean {
        // An empty string passes all() but fails the length test.
        return string.all { char -> char in hexChars } && string.length == 6
    }
}
