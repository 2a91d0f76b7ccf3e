/*
 * Decodes an AdvertisementConfiguration from a JSON object one field at a time, using helpers from
 * the OverrideSerializer base class. The adMob, amazonWrapper and magnite objects go to their own
 * override serializers, each built with this serializer's platform and form factor. Lists, maps,
 * the index array and the template string use plain serializers. Any field whose helper yields
 * null takes its value from a default-constructed AdvertisementConfiguration. Encoding skips all
 * of this and writes the generated serializer's form.
 */
package com.evtara.media.sdk.model.configuration.advertisement

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

@Instrumented
class AdvertisementConfigurationOverrideSerializer(platform: ConfigOverridePlatform, formFactor: ConfigOverrideFormFactor): OverrideSerializer<AdvertisementConfiguration>(platform, formFactor) {

    override val descriptor = PrimitiveSerialDescriptor("AdvertisementConfigurationOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): AdvertisementConfiguration {
        // The cast throws ClassCastException for any decoder that is not a JsonDecoder. jsonObject
        // throws if the top-level element is not a JSON object, so only JSON object input gets
        // past these two lines.
        val input = decoder as JsonDecoder
        val jsonElement = input.decodeJsonElement().jsonObject

        // Passing platform and formFactor on to the nested serializer lets it read its own fields
        // with the same settings as this one.
        val adMob = deserializeJsonObject(
            jsonObject = jsonElement,
            key = "adMob",
            json = input.json,
            deserializer = AdMobAdvertisementOverrideSerializer(platform, formFactor)
        )

        val amazonWrapper = deserializeJsonObject(
            jsonObject = jsonElement,
            key = "amazonWrapper",
            json = input.json,
            deserializer = AmazonWrapperAdvertisementOverrideSerializer(platform, formFactor)
        )

        val magnite = deserializeJsonObject(
            jsonObject = jsonElement,
            key = "magnite",
            json = input.json,
            deserializer = MagnitePrebidAdvertisementOverrideSerializer(platform, formFactor)
        )

        // The value deserializer given to the map helper here is a list of AdPlacement, built from
        // the plain generated AdPlacement serializer rather than an override serializer.
        val defaultAdPlacements = deserializeMapObject(
            jsonObject = jsonElement,
            key = "defaultAdPlacements",
            json = input.json,
            deserializer = ListSerializer(AdPlacement.serializer())
        )

        val adSizes = deserializeMapObject(
            jsonObject = jsonElement,
            key = "adSizes",
            json = input.json,
            deserializer = AdSize.serializer()
        )

        // Each array element is decoded as a plain Int.
        val articleAdPlacementIndexes = deserializeJsonArray(
            jsonObject = jsonElement,
            key = "articleAdPlacementIndexes",
            json = input.json,
            deserializer = Int.serializer()
        )

        val feedDefaultAdUnitTemplate = deserializePrimitiveString(
            jsonObject = jsonElement,
            key = "feedDefaultAdUnitTemplate"
        )

        // This fresh default instance supplies every field whose helper returned null. For
        // example, if only adMob came back non-null, the other six fields keep the constructor
        // defaults.
        val default = AdvertisementConfiguration()
        return AdvertisementConfiguration(
            adMob = adMob ?: default.adMob,
            amazonWrapper = amazonWrapper ?: default.amazonWrapper,
            magnite = magnite ?: default.magnite,
            defaultAdPlacements = defaultAdPlacements ?: default.defaultAdPlacements,
            adSizes = adSizes ?: default.adSizes,
            articleAdPlacementIndexes = articleAdPlacementIndexes ?: default.articleAdPlacementIndexes,
            feedDefaultAdUnitTemplate = feedDefaultAdUnitTemplate ?: default.feedDefaultAdUnitTemplate
        )

    }

    /**
     * Writes whatever the generated AdvertisementConfiguration serializer produces, with none of
     * the platform or form-factor handling used when decoding.
     */
    override fun serialize(encoder: Encoder, value: AdvertisementConfiguration) {
        encoder.encodeSerializableValue(AdvertisementConfiguration.serializer(), value)
    }

}
