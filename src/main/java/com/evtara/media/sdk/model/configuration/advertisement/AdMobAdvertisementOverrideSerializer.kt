/*
 * Builds an AdMobAdvertisement from a JSON object in which every field is optional. Each of the
 * five keys is read on its own. Any key that yields null falls back to the value held by a
 * default-constructed AdMobAdvertisement. Platform and form factor go to the OverrideSerializer
 * base unchanged, and writing goes through the generated serializer.
 */
package com.evtara.media.sdk.model.configuration.advertisement

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import com.evtara.media.sdk.helper.ads.PrerollImaParamsAlgo
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

@Instrumented
internal class AdMobAdvertisementOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) :
    OverrideSerializer<AdMobAdvertisement>(
        platform,
        formFactor
    ) {
    /**
     * Declared as a string primitive under a fixed name, but deserialize never uses it because it
     * reads the raw JSON element instead.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "AdMobAdvertisementOverrideSerializer",
        PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): AdMobAdvertisement {
        // This fails with a ClassCastException under any non-JSON format, and jsonObject throws if
        // the element is not a JSON object, so only object input is accepted.
        val jsonDecoder = decoder as JsonDecoder
        val jsonElement = jsonDecoder.decodeJsonElement().jsonObject

        val adUnitIDOverride = jsonElement.deserializePrimitiveString("adUnitID")
        val videoUnitIDOverride = jsonElement.deserializePrimitiveString("videoUnitID")
        val adUnitSplashIDOverride = jsonElement.deserializePrimitiveString("adUnitSplashID")
        val videoAdTagSuffixOverride = jsonElement.deserializePrimitiveString("videoAdTagSuffix")
        // The nested value is decoded with the same Json instance and PrerollImaParamsAlgo's
        // generated serializer.
        val prerollImaParamsAlgoOverride =
            jsonElement.deserializeJsonObject<PrerollImaParamsAlgo>(
                "prerollImaParamsAlgo",
                jsonDecoder.json,
                PrerollImaParamsAlgo.serializer()
            )

        // Supplies the fallbacks, which are null for the four strings and
        // PrerollImaParamsAlgo.DEFAULT, so {"adUnitID":"/1/a"} keeps that id and leaves everything
        // else at its default.
        val baseAdMobAdvertisement = AdMobAdvertisement()
        val overridenAdMobAdvertisement = AdMobAdvertisement(
            adUnitID = adUnitIDOverride ?: baseAdMobAdvertisement.adUnitID,
            videoUnitID = videoUnitIDOverride ?: baseAdMobAdvertisement.videoUnitID,
            adUnitSplashID = adUnitSplashIDOverride ?: baseAdMobAdvertisement.adUnitSplashID,
            videoAdTagSuffix = videoAdTagSuffixOverride ?: baseAdMobAdvertisement.videoAdTagSuffix,
            prerollImaParamsAlgo = prerollImaParamsAlgoOverride
                ?: baseAdMobAdvertisement.prerollImaParamsAlgo
        )

        return overridenAdMobAdvertisement
    }

    override fun serialize(encoder: Encoder, value: AdMobAdvertisement) {
        encoder.encodeSerializableValue(AdMobAdvertisement.serializer(), value)
    }
}
