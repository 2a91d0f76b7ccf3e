/*
 * Builds a MagnitePrebidAdvertisement from a JSON object by reading its accountId, enabled and
 * slots keys through the deserialize helpers that come with OverrideSerializer, which is given the
 * platform and form factor. Decoding works only with a JSON decoder. Encoding does not mirror this
 * logic: it hands the value to the model's generated serializer.
 */
package com.evtara.media.sdk.model.configuration.advertisement.serializer

import com.evtara.media.sdk.model.configuration.advertisement.MagnitePrebidAdvertisement
import com.evtara.media.sdk.model.configuration.serializer.OverrideSerializer
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.platform.Platform
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

class MagnitePrebidAdvertisementSerializer(platform: Platform, formFactor: FormFactor) :
        OverrideSerializer<MagnitePrebidAdvertisement>(platform, formFactor) {

    private companion object {
        const val ACCOUNT_ID = "accountId"
        const val ENABLED = "enabled"
        const val SLOTS = "slots"
    }

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MagnitePrebidAdvertisementSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MagnitePrebidAdvertisement {
        // The cast fails for any non-JSON decoder, and jsonObject throws if the element is not a
        // JSON object.
        val root = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        val accountId = root.deserializePrimitiveString(ACCOUNT_ID)
        // A missing enabled value becomes false, and missing slots become an empty map.
        val enabled = root.deserializePrimitiveBool(ENABLED) ?: false
        val slots = root.deserializeMapString(SLOTS) ?: emptyMap()
        // accountId is the only required key, and its absence raises a SerializationException.
        if (accountId == null) {
            throw SerializationException("$ACCOUNT_ID is not a valid String")
        }
        return MagnitePrebidAdvertisement(
            enabled,
            accountId,
            slots = slots
        )
    }

    override fun serialize(encoder: Encoder, value: MagnitePrebidAdvertisement) {
        encoder.encodeSerializableValue(MagnitePrebidAdvertisement.serializer(), value)
    }
}
