/*
 * Decodes SponsoredSplashAppLogo from a JSON object by reading keep as a Boolean, position as a
 * Float and style as a String. No field is required and none has a default, so any absent entry
 * reaches the model as null. SponsoredSplashValueSerializer also uses it as the nested serializer
 * for its appLogo entry. Encoding delegates to the generated SponsoredSplashAppLogo serializer.
 */
package com.evtara.media.sdk.model.configuration.serializer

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

internal class SponsoredSplashAppLogoSerializer(
    platform: Platform,
    formFactor: FormFactor
) : OverrideSerializer<SponsoredSplashAppLogo>(platform, formFactor) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("SponsoredSplashAppLogoSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): SponsoredSplashAppLogo {
        // Requires a JSON decoder and an object element; an empty object {} decodes to all three
        // fields null.
        val jsonObject = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        val keep = jsonObject.deserializePrimitiveBool(KEEP)
        val position = jsonObject.deserializePrimitiveFloat(POSITION)
        val style = jsonObject.deserializePrimitiveString(STYLE)

        return SponsoredSplashAppLogo(
            keep = keep,
            position = position,
            style = style
        )
    }

    /**
     * Output follows the generated serializer, not these key constants.
     */
    override fun serialize(encoder: Encoder, value: SponsoredSplashAppLogo) =
        encoder.encodeSerializableValue(SponsoredSplashAppLogo.serializer(), value)

    private companion object {
        @Deprecated("")
        const val KEEP = "keep"

        @Deprecated("")
        const val POSITION = "position"

        @Deprecated("")
        const val STYLE = "style"
    }
}
