/*
 * Converts ISO 8601 complete UTC date-time strings with fractional seconds to and from korlibs
 * DateTimeTz values, acting as the kotlinx.serialization serializer for such fields.
 */
package com.evtara.media.sdk.model.nextgensports

import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTimeTz
import korlibs.time.ISO8601
import korlibs.time.parse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Instrumented
class DateTimeTzDeserializer : KSerializer<DateTimeTz> {
    companion object {
        /**
         * One shared format serves both directions, so serialize writes the same shape that
         * deserialize reads back.
         */
        val dateFormat = ISO8601.DATETIME_UTC_COMPLETE_FRACTION
    }

    /**
     * Declared as a primitive string, so the value appears in JSON as one quoted string.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("NextGenSports DateTimeTz", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): DateTimeTz {
        return dateFormat.parse(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: DateTimeTz) {
        encoder.encodeString(dateFormat.format(value))
    }
}
