/*
 * Converts DateTimeTz values to and from strings for kotlinx.serialization; decoding and encoding
 * share one pattern, so serialize writes the shape deserialize reads.
 */
package com.evtara.media.widgets.serializer

import korlibs.time.DateFormat
import korlibs.time.DateTimeTz
import korlibs.time.PatternDateFormat
import korlibs.time.parse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class NWDateWithTimeDeserializer : KSerializer<DateTimeTz> {
    companion object {
        /**
         * The pattern has no field for a zone offset or fractional seconds, so input must fit it
         * exactly.
         */
        val dateFormat: PatternDateFormat = DateFormat("yyyy-MM-dd'T'HH:mm:ss")
    }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("DateTimeTz", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): DateTimeTz {
        val string = decoder.decodeString()
        // Text that does not fit the pattern makes parse throw.
        return dateFormat.parse(string)
    }

    override fun serialize(encoder: Encoder, value: DateTimeTz) {
        val string = dateFormat.format(value)
        encoder.encodeString(string)
    }
}
