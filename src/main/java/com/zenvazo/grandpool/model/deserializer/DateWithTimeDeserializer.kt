/*
 * Serializes DateTimeTz as plain strings shaped like yyyy-MM-dd'T'HH:mm:ss, with no zone field.
 */
package com.zenvazo.grandpool.model.deserializer

import korlibs.time.DateFormat
import korlibs.time.DateTimeTz
import korlibs.time.PatternDateFormat
import korlibs.time.parseUtc
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class DateWithTimeDeserializer : KSerializer<DateTimeTz> {

    companion object {
        /**
         * One pattern is shared by both directions.
         */
        private val dateFormat: PatternDateFormat = DateFormat("yyyy-MM-dd'T'HH:mm:ss")
    }

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("DateTimeTz", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): DateTimeTz {
        // parseUtc reads the zoneless text as UTC, and utc wraps it as a zero-offset DateTimeTz.
        return dateFormat.parseUtc(decoder.decodeString()).utc
    }

    override fun serialize(encoder: Encoder, value: DateTimeTz) {
        // The pattern has no offset field, so any offset on value is not written.
        encoder.encodeString(dateFormat.format(value))
    }
}
