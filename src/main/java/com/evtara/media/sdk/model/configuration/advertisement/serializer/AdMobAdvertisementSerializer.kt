/*
 * Decodes an AdMobAdvertisement by pulling each string field from a JSON object with the inherited
 * deserializePrimitiveString helper. The preroll setting is then mapped to a PrerollImaParamsAlgo.
 * Encoding does not use this logic and delegates to the class's generated serializer instead.
 */
package com.evtara.media.sdk.model.configuration.advertisement.serializer

import com.evtara.media.sdk.helper.ads.PrerollImaParamsAlgo
import com.evtara.media.sdk.model.configuration.advertisement.AdMobAdvertisement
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

class AdMobAdvertisementSerializer internal constructor(
    platform: Platform,
    formFactor: FormFactor
) : OverrideSerializer<AdMobAdvertisement>(platform, formFactor) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("AdMobAdvertisementSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): AdMobAdvertisement {
        // The cast requires a JSON decoder, so any other format throws ClassCastException.
        // jsonObject then throws IllegalArgumentException if the value is not a JSON object.
        val jsonObject = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        val adUnitID = deserializePrimitiveString(jsonObject, AD_UNIT_ID)
        val videoUnitID = deserializePrimitiveString(jsonObject, VIDEO_UNIT_ID)
        val adUnitSplashID = deserializePrimitiveString(jsonObject, AD_UNIT_SPLASH_ID)
        val videoAdTagSuffix = deserializePrimitiveString(jsonObject, VIDEO_AD_TAG_SUFFIX)
        // Only the exact string "rds" selects RDS, because the constant is lowercased but the
        // input is not. "RDS", any other value, or a null helper result all give DEFAULT.
        val prerollImaParamsAlgo = deserializePrimitiveString(jsonObject, PREROLL_IMA_ALGO)
            ?.let { if (it == "RDS".lowercase()) PrerollImaParamsAlgo.RDS else PrerollImaParamsAlgo.DEFAULT }
            ?: PrerollImaParamsAlgo.DEFAULT
        return AdMobAdvertisement(
            adUnitID = adUnitID,
            videoUnitID = videoUnitID,
            adUnitSplashID = adUnitSplashID,
            videoAdTagSuffix = videoAdTagSuffix,
            prerollImaParamsAlgo = prerollImaParamsAlgo
        )
    }

    /**
     * Encoding bypasses the key-by-key reading and writes the generated AdMobAdvertisement layout.
     */
    override fun serialize(encoder: Encoder, value: AdMobAdvertisement) = encoder.encodeSerializableValue(AdMobAdvertisement.serializer(), value)

    /**
     * These are the JSON keys that deserialize reads from the object.
     */
    private companion object {
        const val AD_UNIT_ID = "adUnitID"
        const val VIDEO_UNIT_ID = "videoUnitID"
        const val AD_UNIT_SPLASH_ID = "adUnitSplashID"
        const val VIDEO_AD_TAG_SUFFIX = "videoAdTagSuffix"
        const val PREROLL_IMA_ALGO = "prerollImaParamsAlgo"
    }
}
