/*
 * Converts kotlin.time Instant values to and from a number of whole seconds since the Unix epoch,
 * the form JwtPayload uses for its exp claim. Decoding multiplies the seconds by 1000 to get
 * milliseconds and wraps any failure in a SerializationException. Encoding divides the
 * milliseconds by 1000, so any sub-second part is dropped.
 */
package ca.zenvazo.jasper.jwt

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalTime::class)
@Instrumented
internal object JasperEpochInSecondsInstantSerializer : KSerializer<Instant> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("EpochDateInSeconds", PrimitiveKind.LONG)

    override fun deserialize(decoder: Decoder): Instant {
        return try {
            // Example: 1700000000 seconds decodes to 1700000000000 ms.
            Instant.fromEpochMilliseconds(decoder.decodeLong() * 1000)
        } catch (throwable: Throwable) {
            // Any failure, including a non-numeric token rejected by decodeLong, becomes this
            // single exception type, with the original error kept as its cause.
            throw SerializationException(
                message = "Could not parse date",
                cause = throwable
            )
        }
    }

    override fun serialize(encoder: Encoder, value: Instant) {
        // Integer division truncates toward zero. 1500 ms encodes as 1 and -1500 ms as -1, so a
        // round trip loses the milliseconds.
        encoder.encodeLong(value.toEpochMilliseconds() / 1000)
    }
}
