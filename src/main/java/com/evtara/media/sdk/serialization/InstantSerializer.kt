/*
 * Instant serializer for kotlinx.serialization that declares a primitive string descriptor and
 * hands the actual encoding and decoding to the library's built-in Instant serializer. Decoding
 * wraps any throwable, not only parse errors, in a SerializationException with the original as its
 * cause. Encoding writes exactly what the built-in serializer writes.
 */
package com.evtara.media.sdk.serialization

import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class, ExperimentalTime::class)
object InstantSerializer : KSerializer<Instant> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "WithCustomDefault",
        PrimitiveKind.STRING
    )

    /**
     * A malformed or missing date reaches callers as one SerializationException type, so a single
     * catch covers every failure.
     */
    override fun deserialize(decoder: Decoder): Instant {
        try {
            return Instant.serializer().deserialize(decoder)
        } catch (e: Throwable) {
            throw SerializationException("Could not parse date", e)
        }
    }

    override fun serialize(encoder: Encoder, value: Instant) {
        Instant.serializer().serialize(encoder, value)
    }
}
