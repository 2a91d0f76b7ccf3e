/*
 * Decodes a sponsored splash value from a JSON object by reading each of its eight fields
 * separately. When a read yields null, that field falls back to the value in a no-argument Value.
 * Primitive fields go through the base class helpers, while appLogo and frequency are decoded as
 * nested values with their own serializers. Encoding just delegates to the generated Value
 * serializer.
 */
package com.evtara.media.sdk.model.configuration

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

class SponsoredSplashValueOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<SponsoredSplash.Value>(platform, formFactor) {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "SponsoredSplashValueOverrideSerializer",
        PrimitiveKind.STRING
    )

    override fun serialize(encoder: Encoder, value: SponsoredSplash.Value) {
        encoder.encodeSerializableValue(
            SponsoredSplash.Value.serializer(),
            value
        )
    }

    override fun deserialize(decoder: Decoder): SponsoredSplash.Value {

        // The decoder is kept as a JsonDecoder so its json instance can be handed to the nested
        // reads; a non-JSON decoder fails this cast.
        val jsonDecoder = decoder as JsonDecoder
        val jsonElement = jsonDecoder.decodeJsonElement()
        val element = jsonElement.jsonObject

        val active = deserializePrimitiveBool(element, "active")
        val imagePortrait = deserializePrimitiveString(element, "imagePortrait")
        val imageLandscape = deserializePrimitiveString(element, "imageLandscape")
        val duration = deserializePrimitiveFloat(element, "duration")
        val target = deserializePrimitiveString(element, "target")
        // A new app-logo override serializer receives this serializer's platform and form factor,
        // so the nested logo is also decoded with per-field defaults.
        val appLogo = deserializeJsonObject(
            element, "appLogo", jsonDecoder.json, SponsoredSplashAppLogoOverrideSerializer(
                platform,
                formFactor
            )
        )
        // Frequency uses the enum's own serializer rather than an override serializer, so it has
        // no per-field logic here; only a null result falls back to the default frequency.
        val frequency = deserializeJsonObject(
            element,
            "frequency",
            jsonDecoder.json,
            SponsoredSplash.Frequency.serializer()
        )
        val frequencyValue = deserializePrimitiveFloat(element, "frequencyValue")

        // Defaults come from a fresh instance, so changing a constructor default in Value also
        // changes what null fields decode to here, without any edit to this method.
        val defaultObj = SponsoredSplash.Value()
        return SponsoredSplash.Value(
            active = active ?: defaultObj.active,
            imagePortrait = imagePortrait ?: defaultObj.imagePortrait,
            imageLandscape = imageLandscape ?: defaultObj.imageLandscape,
            duration = duration ?: defaultObj.duration,
            target = target ?: defaultObj.target,
            appLogo = appLogo ?: defaultObj.appLogo,
            frequency = frequency ?: defaultObj.frequency,
            frequencyValue = frequencyValue ?: defaultObj.frequencyValue,
        )
    }
}
