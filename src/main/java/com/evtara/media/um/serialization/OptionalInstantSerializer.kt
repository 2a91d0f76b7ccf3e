package com.evtara.media.um.serialization

import kotlin.time.Instant
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer that avoids crashing if the instant has an invalid [Instant] format, use it instead of the default serializer on nullable
 * variables to avoid crashing the app on deserialization if the server provides a faulty date format.
 */

object OptionalInstantSerializer : KSerializer<Instant?> {
    /**
     * Declared as a string primitive under its own name, distinct from the built-in Instant
     * serializer's descriptor.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("InstantWithCustomOptional", PrimitiveKind.STRING)

    /**
     * SerializationException extends IllegalArgumentException, so both yield null; any other
     * exception still propagates.
     */
    override fun deserialize(decoder: Decoder): Instant? {
        return try {
            Instant.serializer().deserialize(decoder)
        } catch (e: IllegalArgumentException) {
            // An invalid date format is read as null
            return null
        }
    }

    /**
     * A null value is written as null; a non-null one uses the built-in Instant serializer.
     */
    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: Instant?) {
        if (value == null) encoder.encodeNull() else Instant.serializer().serialize(encoder, value)
    }
}
