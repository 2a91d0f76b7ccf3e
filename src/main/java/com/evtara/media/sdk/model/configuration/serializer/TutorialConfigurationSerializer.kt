/*
 * Turns a JSON object into a TutorialConfiguration by reading its enabled flag, pages array and
 * skipButton object one key at a time, and writes a value back out with the type's generated
 * serializer. Decoding rejects any result with no pages, so an enabled flag on its own is never
 * enough.
 */
package com.evtara.media.sdk.model.configuration.serializer

import com.evtara.media.sdk.model.configuration.tutorial.TutorialConfiguration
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

/**
 * The serializer that allows to manage "TutorialConfiguration" overrides
 *
 * @property platform The platform
 * @property formFactor The form factor
 */
class TutorialConfigurationSerializer(
    platform: Platform,
    formFactor: FormFactor
) : OverrideSerializer<TutorialConfiguration>(
    platform,
    formFactor
) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            "TutorialConfigurationSerializer",
            PrimitiveKind.STRING
        )

    /**
     * Encoding does not mirror the key-by-key decode below; the whole value goes through the
     * generated serializer.
     */
    override fun serialize(encoder: Encoder, value: TutorialConfiguration) {
        encoder.encodeSerializableValue(
            TutorialConfiguration.serializer(),
            value
        )
    }

    override fun deserialize(decoder: Decoder): TutorialConfiguration {
        // The cast ties this serializer to a JSON format, so any other Decoder fails with
        // ClassCastException. A non-object element fails at jsonObject.
        val jsonDecoder = (decoder as JsonDecoder)
        val json = jsonDecoder.json
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject

        val enabled = jsonObject.deserializePrimitiveBool(
            key = ENABLED
        ) ?: false

        // The decoder's own Json instance is passed on, so page elements are decoded with the same
        // configuration as the outer document.
        val pages = jsonObject.deserializeJsonArray(
            key = PAGES,
            json = json,
            serializer = TutorialConfiguration.PageConfiguration.serializer()
        ) ?: emptyList()

        val skipButton = jsonObject.deserializeJsonObject(
            key = SKIP_BUTTON,
            json = json,
            serializer = TutorialConfiguration.ButtonConfiguration.serializer()
        )

        // This check runs after all three reads. {"enabled": true} leaves pages empty through the
        // emptyList fallback and throws here. A pages array with entries but no enabled key
        // succeeds, with enabled set to false.
        if (pages.isEmpty())
            throw SerializationException("tutorial pages are empty")

        return TutorialConfiguration(
            enabled = enabled,
            pages = pages,
            skipButton = skipButton
        )
    }

    private companion object {
        const val ENABLED = "enabled"
        const val PAGES = "pages"
        const val SKIP_BUTTON = "skipButton"
    }
}
