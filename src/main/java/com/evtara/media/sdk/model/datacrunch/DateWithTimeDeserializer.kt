/*
 * Converts DateTimeTz values to and from plain strings using one shared korlibs pattern, so
 * parsing and formatting agree on the same layout.
 */
package com.evtara.media.sdk.model.datacrunch

import com.newrelic.agent.android.instrumentation.Instrumented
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

@Instrumented
internal class DateWithTimeDeserializer : KSerializer<DateTimeTz> {
    /**
     * Declared as a primitive string, so the value appears as a single JSON string rather than an
     * object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("DateTimeTz", PrimitiveKind.STRING)

    /**
     * A string that does not match the pattern makes parse throw instead of returning null.
     */
    override fun deserialize(decoder: Decoder) = dateFormat.parse(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: DateTimeTz) {
        encoder.encodeString(dateFormat.format(value))
    }

    companion object {
        /**
         * Held in the companion so all instances reuse one pattern; a value such as
         * 2024-03-01T18:30:00 fits it, with no fractional seconds or zone field.
         */
        val dateFormat: PatternDateFormat = DateFormat("yyyy-MM-dd'T'HH:mm:ss")
    }
}
