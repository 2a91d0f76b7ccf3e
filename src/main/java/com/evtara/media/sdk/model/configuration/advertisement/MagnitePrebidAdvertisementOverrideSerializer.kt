/*
 * Decodes a MagnitePrebidAdvertisement from a JSON object one field at a time, using base class
 * helpers keyed by the data class property names. A missing enabled flag or slot map falls back to
 * the data class defaults. A missing account ID or server URL aborts decoding with
 * SerializationException. Encoding is handed to the generated serializer, so the output has the
 * plain data class shape.
 */
package com.evtara.media.sdk.model.configuration.advertisement

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

internal class MagnitePrebidAdvertisementOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<MagnitePrebidAdvertisement>(platform, formFactor) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MagnitePrebidAdvertisementOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MagnitePrebidAdvertisement {
        // The cast limits this serializer to JSON decoding, and jsonObject throws if the decoded
        // element is not an object.
        val jsonObject = (decoder as JsonDecoder).decodeJsonElement().jsonObject

        // Property references keep the JSON key names in step with the data class when a field is
        // renamed.
        val enabled = deserializePrimitiveBool(jsonObject, MagnitePrebidAdvertisement::enabled.name)
        val accountId = deserializePrimitiveString(jsonObject, MagnitePrebidAdvertisement::accountId.name)
        val prebidServerURL = deserializePrimitiveString(jsonObject, MagnitePrebidAdvertisement::prebidServerURL.name)
        val slots = deserializeMapObject(
            jsonObject,
            MagnitePrebidAdvertisement::slots.name,
            decoder.json,
            String.serializer()
        )

        // A default instance supplies the fallbacks, so changing a constructor default changes the
        // decoded fallback too.
        val defaults = MagnitePrebidAdvertisement()
        return MagnitePrebidAdvertisement(
            enabled ?: defaults.enabled,
            accountId ?: throw SerializationException(),
            prebidServerURL ?: throw SerializationException(),
            slots ?: defaults.slots
        )
    }

    override fun serialize(encoder: Encoder, value: MagnitePrebidAdvertisement) {
        encoder.encodeSerializableValue(MagnitePrebidAdvertisement.serializer(), value)
    }
}
