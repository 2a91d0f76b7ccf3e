/*
 * Converts calendar-only Date values to and from strings in year-month-day form, using one private
 * pattern for both directions.
 */
package com.evtara.media.sdk.model.datacrunch

import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.Date
import korlibs.time.DateFormat
import korlibs.time.PatternDateFormat
import korlibs.time.format
import korlibs.time.parseDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Instrumented
internal class DateWithoutTimeDeserializer : KSerializer<Date> {
    /**
     * The serial name Date differs from the date-time serializer's name, which keeps their
     * descriptors distinct.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING)

    /**
     * parseDate reads only the date fields, so for example 2024-03-01 becomes year 2024, month 3,
     * day 1.
     */
    override fun deserialize(decoder: Decoder) = dateFormat.parseDate(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: Date) {
        encoder.encodeString(dateFormat.format(value))
    }

    companion object {
        /**
         * Kept private, unlike the date-time pattern, so only this serializer uses it, and
         * serialize writes back the same yyyy-MM-dd shape.
         */
        private val dateFormat: PatternDateFormat = DateFormat("yyyy-MM-dd")
    }
}
