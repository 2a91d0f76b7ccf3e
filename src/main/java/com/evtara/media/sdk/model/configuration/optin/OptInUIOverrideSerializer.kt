/*
 * Decodes an OptInUI from one JSON object by reading seven nested objects. Each is read through
 * its own override serializer, built with this serializer's platform and form factor, so those
 * values reach every nested decode. Only the logo falls back to the default OptInUI value. Every
 * other part must decode to non-null, or the whole decode throws. Encoding skips this path and
 * uses the generated OptInUI serializer.
 */
package com.evtara.media.sdk.model.configuration.optin

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

class OptInUIOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<OptInUI>(platform, formFactor) {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "OptInUIOverrideSerializer",
        PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): OptInUI {
        val jsonDecoder = decoder as JsonDecoder
        val json = jsonDecoder.decodeJsonElement().jsonObject

        // Each nested serializer is a fresh instance. Toolbar, statusbar and window share the
        // OptInColorOverrideSerializer type, and both buttons share
        // OptInUIButtonOverrideSerializer.
        val logo = deserializeJsonObject(json, "logo", jsonDecoder.json, OptInUILogoOverrideSerializer(
            platform,
            formFactor
        ))
        val toolbar = deserializeJsonObject(json, "toolbar", jsonDecoder.json, OptInColorOverrideSerializer(
            platform,
            formFactor
        ))
        val statusbar = deserializeJsonObject(json, "statusbar", jsonDecoder.json, OptInColorOverrideSerializer(
            platform,
            formFactor
        ))
        val window = deserializeJsonObject(json, "window", jsonDecoder.json, OptInColorOverrideSerializer(
            platform,
            formFactor
        ))
        val optInButton = deserializeJsonObject(json, "optInButton", jsonDecoder.json, OptInUIButtonOverrideSerializer(
            platform,
            formFactor
        ))
        val optOutButton = deserializeJsonObject(json, "optOutButton", jsonDecoder.json, OptInUIButtonOverrideSerializer(
            platform,
            formFactor
        ))
        val html = deserializeJsonObject(json, "html", jsonDecoder.json, OptInUIHtmlOverrideSerializer(
            platform,
            formFactor
        ))
        // A default OptInUI is built only to supply the logo fallback, and its other fields are
        // ignored.
        val default = OptInUI()

        // The arguments are positional, so their order must match the OptInUI constructor: logo,
        // toolbar, statusbar, window, optInButton, optOutButton, html. For example, a null logo
        // yields default.logo, while a null window throws a SerializationException.
        return OptInUI(
            logo ?: default.logo,
            toolbar ?: throw SerializationException(),
            statusbar ?: throw SerializationException(),
            window ?: throw SerializationException(),
            optInButton ?: throw SerializationException(),
            optOutButton ?: throw SerializationException(),
            html ?: throw SerializationException()
        )
    }

    override fun serialize(encoder: Encoder, value: OptInUI) {
        encoder.encodeSerializableValue(OptInUI.serializer(), value)
    }
}
