/*
 * Turns a JSON object into an OptInUI by reading seven keyed sub-objects, each through its own
 * serializer built with the platform and form factor this serializer was given, so every nested
 * part is read with the same settings. All seven reads run first. After that, every part except
 * the logo must be non-null, or a SerializationException names the missing key. Encoding does not
 * use this logic and goes through the generated OptInUI serializer instead.
 */
package com.evtara.media.sdk.model.configuration.optin.serializer

import com.evtara.media.sdk.model.configuration.optin.OptInUI
import com.evtara.media.sdk.model.configuration.serializer.OverrideSerializer
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.platform.Platform

import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

internal class OptInUISerializer(
    platform: Platform,
    formFactor: FormFactor,
) : OverrideSerializer<OptInUI>(platform, formFactor) {
    private companion object {
        const val LOGO = "logo"
        const val TOOLBAR = "toolbar"
        const val STATUSBAR = "statusbar"
        const val WINDOW = "window"
        const val OPT_IN_BUTTON = "optInButton"
        const val OPT_OUT_BUTTON = "optOutButton"
        const val HTML = "html"
    }

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("OptInUISerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): OptInUI {
        // The cast ties this serializer to the Json format, so any other decoder fails here with a
        // ClassCastException. The Json instance is kept so that every nested read shares its
        // configuration.
        val jsonDecoder = decoder as JsonDecoder
        val json = jsonDecoder.json
        // jsonObject throws IllegalArgumentException when the decoded element is not an object,
        // for example a bare string or an array.
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject

        val logo = jsonObject.deserializeJsonObject(
            key = LOGO,
            json = json,
            serializer = OptInUILogoSerializer(
                platform = platform,
                formFactor = formFactor,
            ),
        )
        // Toolbar, status bar and window are all read with the color serializer, each through a
        // fresh instance built with the same platform and form factor.
        val toolbar = jsonObject.deserializeJsonObject(
            key = TOOLBAR,
            json = json,
            serializer = OptInColorSerializer(
                platform = platform,
                formFactor = formFactor,
            ),
        )
        val statusbar = jsonObject.deserializeJsonObject(
            key = STATUSBAR,
            json = json,
            serializer = OptInColorSerializer(
                platform = platform,
                formFactor = formFactor,
            ),
        )
        val window = jsonObject.deserializeJsonObject(
            key = WINDOW,
            json = json,
            serializer = OptInColorSerializer(
                platform = platform,
                formFactor = formFactor,
            ),
        )
        val optInButton = jsonObject.deserializeJsonObject(
            key = OPT_IN_BUTTON,
            json = json,
            serializer = OptInUIButtonSerializer(
                platform = platform,
                formFactor = formFactor,
            ),
        )
        val optOutButton = jsonObject.deserializeJsonObject(
            key = OPT_OUT_BUTTON,
            json = json,
            serializer = OptInUIButtonSerializer(
                platform = platform,
                formFactor = formFactor,
            ),
        )
        val html = jsonObject.deserializeJsonObject(
            key = HTML,
            json = json,
            serializer = OptInUIHtmlSerializer(
                platform = platform,
                formFactor = formFactor,
            ),
        )

        // Arguments are evaluated in order, so the first null among toolbar, statusbar, window,
        // the two buttons and html decides the message. For example, if both window and html are
        // null, the exception names window. Logo is passed through unchecked and may stay null.
        return OptInUI(
            logo = logo,
            toolbar = toolbar ?: throw SerializationException("$TOOLBAR is not a valid OptInColor"),
            statusbar = statusbar ?: throw SerializationException("$STATUSBAR is not a valid OptInColor"),
            window = window ?: throw SerializationException("$WINDOW is not a valid OptInColor"),
            optInButton = optInButton ?: throw SerializationException("$OPT_IN_BUTTON is not a valid OptInUIButton"),
            optOutButton = optOutButton ?: throw SerializationException("$OPT_OUT_BUTTON is not a valid OptInUIButton"),
            html = html ?: throw SerializationException("$HTML is not a valid OptInUIHtml"),
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: OptInUI,
    ) {
        // Output follows the generated layout of OptInUI, and no platform or form-factor handling
        // happens on this path.
        encoder.encodeSerializableValue(OptInUI.serializer(), value)
    }
}
