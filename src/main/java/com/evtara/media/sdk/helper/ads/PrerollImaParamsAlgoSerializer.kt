/*
 * Converts PrerollImaParamsAlgo to and from a plain string, writing fixed lowercase names and
 * reading input leniently.
 */
package com.evtara.media.sdk.helper.ads

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Instrumented
object PrerollImaParamsAlgoSerializer : KSerializer<PrerollImaParamsAlgo> {
    /**
     * Declaring a primitive string kind makes the enum appear as a bare string value rather than
     * as a structured object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            "PrerollImaParamsAlgo",
            PrimitiveKind.STRING,
        )

    override fun serialize(
        encoder: Encoder,
        value: PrerollImaParamsAlgo,
    ) {
        encoder.encodeString(
            when (value) {
                // The written names are the ones deserialize recognises, so a round trip keeps the
                // value.
                PrerollImaParamsAlgo.DEFAULT -> "default"
                PrerollImaParamsAlgo.RDS -> "rds"
            },
        )
    }

    override fun deserialize(decoder: Decoder): PrerollImaParamsAlgo {
        // Matching ignores case, and any unrecognised text decodes to DEFAULT instead of failing:
        // "RDS" gives RDS, while "xyz" gives DEFAULT.
        return when (decoder.decodeString().lowercase()) {
            "rds" -> PrerollImaParamsAlgo.RDS
            else -> PrerollImaParamsAlgo.DEFAULT
        }
    }
}
