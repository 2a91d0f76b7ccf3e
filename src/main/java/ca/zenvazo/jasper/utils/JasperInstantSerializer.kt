/*
 * Maps a nullable Instant to and from ISO-8601 text for kotlinx.serialization. Null encodes as a
 * null, and blank or unparseable text decodes to null instead of throwing.
 */
package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@OptIn(ExperimentalSerializationApi::class, ExperimentalTime::class)
@JasperInternalAPI
@Instrumented
object JasperInstantSerializer : KSerializer<Instant?> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): Instant? = deserialize(decoder.decodeString())
    override fun serialize(encoder: Encoder, value: Instant?) {
        if (value == null) {
            encoder.encodeNull()
        } else {
            // Instant.toString yields the ISO-8601 UTC form that Instant.parse accepts, so encoded
            // values round-trip.
            encoder.encodeString(value.toString())
        }
    }

    /**
     * Null, empty or whitespace-only input gives null before parsing, and runCatching turns a
     * parse failure, such as "not a date", into null.
     */
    fun deserialize(isoDate: String?): Instant? =
        if (isoDate.isNullOrBlank()) null else runCatching {
            Instant.parse(isoDate)
        }.getOrNull()
}
