package ca.zenvazo.jasper.api.capi.models.blackout

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder

/**
 * Reads the current blackout of a content from a blackout check; see [CapiPastBlackoutSerializer]
 * for the past ones.
 */
internal object CapiBlackoutSerializer : KSerializer<CapiBlackout> {
    private val json = Json { ignoreUnknownKeys = true }

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("JasperCapiBlackout", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: CapiBlackout) {
    }

    override fun deserialize(decoder: Decoder): CapiBlackout {
        val response = json.decodeFromJsonElement(
            CapiBlackoutResponse.serializer(),
            (decoder as JsonDecoder).decodeJsonElement()
        )
        val blackouts = response.constraints?.blackouts
        // Allowed unless the server says otherwise.
        return CapiBlackout(
            allowed = blackouts?.allowed ?: true,
            imageUrl = blackouts?.image?.imageUrl,
            timeRanges = blackouts?.timeRanges ?: emptyList(),
            pastBlackouts = response.pastBlackouts ?: emptyList(),
        )
    }
}
