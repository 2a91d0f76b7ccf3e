/*
 * Decodes the top-level advertisement configuration object. Each provider section goes to its own
 * OverrideSerializer subclass, and each collection section goes to a generic helper inherited from
 * OverrideSerializer. The child serializers are created per call with this serializer's platform
 * and formFactor. Every helper receives the decoder's Json, so nested values decode under the same
 * settings. Encoding goes straight to the generated AdvertisementConfiguration serializer.
 */
package com.evtara.media.sdk.model.configuration.advertisement.serializer

import com.evtara.media.sdk.model.configuration.advertisement.AdPlacement
import com.evtara.media.sdk.model.configuration.advertisement.AdSize
import com.evtara.media.sdk.model.configuration.advertisement.AdvertisementConfiguration
import com.evtara.media.sdk.model.configuration.serializer.OverrideSerializer
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.platform.Platform
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

class AdvertisementConfigurationSerializer internal constructor(
    platform: Platform,
    formFactor: FormFactor
) : OverrideSerializer<AdvertisementConfiguration>(platform, formFactor) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("AdvertisementConfigurationSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): AdvertisementConfiguration {
        // Smart-casts decoder for the rest of the method. A non-JSON decoder throws
        // ClassCastException here, before anything is read.
        decoder as JsonDecoder
        // Kept so that nested strategies run with the same Json configuration as the outer decode.
        val json = decoder.json
        val jsonObject = decoder.decodeJsonElement().jsonObject
        // defaultAdPlacements and adSizes pass through orEmpty, so a null helper result becomes an
        // empty list or an empty map. The adMob, amazonWrapper and magnite results are used
        // exactly as the helpers return them.
        return AdvertisementConfiguration(
            adMob = deserializeJsonObject(
                decodedJson = jsonObject,
                key = AD_MOB,
                json = json,
                strategy = AdMobAdvertisementSerializer(platform, formFactor)
            ),
            amazonWrapper = deserializeJsonObject(
                decodedJson = jsonObject,
                key = AMAZON_WRAPPER,
                json = json,
                strategy = AmazonWrapperAdvertisementSerializer(platform, formFactor)
            ),
            defaultAdPlacements = deserializeMapList(
                decodedJson = jsonObject,
                key = DEFAULT_AD_PLACEMENTS,
                json = json,
                strategy = AdPlacement.serializer()
            ).orEmpty(),
            magnite = deserializeJsonObject(
                decodedJson = jsonObject,
                key = MAGNITE,
                json = json,
                strategy = MagnitePrebidAdvertisementSerializer(platform, formFactor)
            ),
            adSizes = deserializeMapObject(
                decodedJson = jsonObject,
                key = AD_SIZES,
                json = json,
                strategy = AdSize.serializer()
            ).orEmpty()
        )
    }

    /**
     * Encoding skips the helpers and writes the generated layout.
     */
    override fun serialize(encoder: Encoder, value: AdvertisementConfiguration) = encoder.encodeSerializableValue(AdvertisementConfiguration.serializer(), value)

    private companion object {
        const val AD_MOB = "adMob"
        const val AMAZON_WRAPPER = "amazonWrapper"
        const val MAGNITE = "magnite"
        const val DEFAULT_AD_PLACEMENTS = "defaultAdPlacements"
        const val AD_SIZES = "adSizes"
    }
}
