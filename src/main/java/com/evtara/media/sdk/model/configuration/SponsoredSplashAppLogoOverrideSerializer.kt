/*
 * Reads an app-logo object from JSON one field at a time and replaces each field whose helper read
 * returns null with the value from a freshly built default instance. Writing goes through the
 * class's generated serializer. Platform and form factor are only passed to the base class.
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

class SponsoredSplashAppLogoOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<SponsoredSplashAppLogo>(platform, formFactor) {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "SponsoredSplashAppLogoOverrideSerializer",
        PrimitiveKind.STRING
    )

    /**
     * Output uses the generated serializer, so all fields are written as they stand, with no
     * per-platform handling in this method.
     */
    override fun serialize(encoder: Encoder, value: SponsoredSplashAppLogo) {
        encoder.encodeSerializableValue(
            SponsoredSplashAppLogo.serializer(),
            value
        )
    }

    override fun deserialize(decoder: Decoder): SponsoredSplashAppLogo {

        // Only JSON input works here: a non-JSON decoder fails this cast with ClassCastException,
        // and a non-object element makes jsonObject throw.
        val jsonElement = (decoder as JsonDecoder).decodeJsonElement()
        val element = jsonElement.jsonObject

        val keep = deserializePrimitiveBool(element, "keep")
        val position = deserializePrimitiveFloat(element, "position")
        val style = deserializePrimitiveString(element, "style")

        // A null from any helper falls back to the no-argument defaults. For example, if the keep
        // and position reads both return null, keep becomes false and position becomes 0.5f.
        val defaultObj = SponsoredSplashAppLogo()
        return SponsoredSplashAppLogo(
            keep = keep ?: defaultObj.keep,
            position = position ?: defaultObj.position,
            style = style ?: defaultObj.style,
        )
    }
}
