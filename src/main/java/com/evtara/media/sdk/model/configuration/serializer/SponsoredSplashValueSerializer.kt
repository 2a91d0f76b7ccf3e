/*
 * Decodes SponsoredSplash.Value from a JSON object, reading active, both image strings, duration,
 * target and frequencyValue as primitives. It delegates two nested entries: appLogo goes to a
 * SponsoredSplashAppLogoSerializer sharing this instance's platform and formFactor, and frequency
 * goes to the generated Frequency serializer. No field is required, and frequency alone has a
 * default. Encoding delegates to the generated SponsoredSplash.Value serializer.
 */
package com.evtara.media.sdk.model.configuration.serializer

import com.evtara.media.sdk.model.configuration.SponsoredSplash
import com.evtara.media.sdk.model.configuration.SponsoredSplashAppLogo
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.platform.Platform
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

internal class SponsoredSplashValueSerializer(
    platform: Platform,
    formFactor: FormFactor
) : OverrideSerializer<SponsoredSplash.Value>(platform, formFactor) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("SponsoredSplashValueSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): SponsoredSplash.Value {
        val jsonDecoder = decoder as JsonDecoder
        val json = jsonDecoder.json
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject
        // These nullable primitives pass through unchanged, so an absent active, duration or image
        // key stays null in the model.
        val active = jsonObject.deserializePrimitiveBool(ACTIVE)
        val imagePortrait = jsonObject.deserializePrimitiveString(IMAGE_PORTRAIT)
        val imageLandscape = jsonObject.deserializePrimitiveString(IMAGE_LANDSCAPE)
        val duration = jsonObject.deserializePrimitiveFloat(DURATION)
        val target = jsonObject.deserializePrimitiveString(TARGET)
        // A new nested serializer is created on each call, carrying the same platform and
        // formFactor so the logo is decoded with the same base settings as its parent.
        val appLogo: SponsoredSplashAppLogo? = jsonObject.deserializeJsonObject(
            APP_LOGO,
            json,
            SponsoredSplashAppLogoSerializer(platform, formFactor)
        )
        // When frequency yields no value it becomes EVERY_LAUNCH, so {} decodes to a Value with
        // that frequency and every other field null.
        val frequency = jsonObject.deserializeJsonObject(FREQUENCY, json, SponsoredSplash.Frequency.serializer())
            ?: SponsoredSplash.Frequency.EVERY_LAUNCH
        // frequencyValue is read independently of frequency, and nothing here checks that the two
        // agree.
        val frequencyValue = jsonObject.deserializePrimitiveFloat(FREQUENCY_VALUE)

        return SponsoredSplash.Value(
            active = active,
            imagePortrait = imagePortrait,
            imageLandscape = imageLandscape,
            duration = duration,
            target = target,
            appLogo = appLogo,
            frequency = frequency,
            frequencyValue = frequencyValue
        )
    }

    override fun serialize(encoder: Encoder, value: SponsoredSplash.Value) =
        encoder.encodeSerializableValue(SponsoredSplash.Value.serializer(), value)

    private companion object {
        @Deprecated("")
        const val ACTIVE = "active"

        @Deprecated("")
        const val IMAGE_PORTRAIT = "imagePortrait"

        @Deprecated("")
        const val IMAGE_LANDSCAPE = "imageLandscape"

        @Deprecated("")
        const val DURATION = "duration"

        @Deprecated("")
        const val TARGET = "target"

        @Deprecated("")
        const val APP_LOGO = "appLogo"

        @Deprecated("")
        const val FREQUENCY = "frequency"

        @Deprecated("")
        const val FREQUENCY_VALUE = "frequencyValue"
    }
}
