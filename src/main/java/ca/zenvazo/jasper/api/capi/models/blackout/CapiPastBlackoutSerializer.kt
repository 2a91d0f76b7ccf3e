/*
 * Turns a blackout JSON object into a CapiBlackout: the element is decoded as a
 * CapiBlackoutResponse, then its nested constraints and past blackouts are flattened into one
 * value. Any missing level yields allowed, no image URL, or an empty list.
 */
package ca.zenvazo.jasper.api.capi.models.blackout

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder

internal object CapiPastBlackoutSerializer : KSerializer<CapiBlackout> {
    /**
     * A separate Json instance, so extra keys in the response don't fail decoding whatever the
     * caller's settings.
     */
    private val json = Json { ignoreUnknownKeys = true }

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("JasperCapiPastBlackout", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: CapiBlackout) {
        // Not needed
    }

    override fun deserialize(decoder: Decoder): CapiBlackout {
        // The cast throws a ClassCastException unless this serializer runs under a Json format.
        val jsonElement = (decoder as JsonDecoder).decodeJsonElement()
        val capiRespnse = json.decodeFromJsonElement(CapiBlackoutResponse.serializer(), jsonElement)

        val allowed = capiRespnse.constraints?.blackouts?.allowed ?: true // Allowed by default
        val image = capiRespnse.constraints?.blackouts?.image?.imageUrl
        val timeRanges = capiRespnse.constraints?.blackouts?.timeRanges ?: emptyList()
        val pastBlacoutDates = capiRespnse.pastBlackouts ?: emptyList()
        return CapiBlackout(
            allowed = allowed,
            imageUrl = image,
            timeRanges = timeRanges,
            pastBlackouts = pastBlacoutDates,
        )
    }
}
