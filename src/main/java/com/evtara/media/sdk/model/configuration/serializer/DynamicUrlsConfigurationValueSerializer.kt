/*
 * Builds a DynamicUrlsConfiguration.Value from a JSON object by reading its content and
 * shareArticle keys through the shared lookup helpers. Content is required and shareArticle may be
 * null. Decoding needs a JSON decoder, while encoding ignores the key constants and goes straight
 * to the value's generated serializer.
 */
package com.evtara.media.sdk.model.configuration.serializer

import com.evtara.media.sdk.model.configuration.DynamicUrlsConfiguration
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

internal class DynamicUrlsConfigurationValueSerializer(
    platform: Platform,
    formFactor: FormFactor
) : OverrideSerializer<DynamicUrlsConfiguration.Value>(platform, formFactor) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("DynamicUrlsConfigurationValueSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): DynamicUrlsConfiguration.Value {
        // The cast fails with ClassCastException outside the JSON format, and jsonObject throws if
        // the element is not an object, such as an array or a bare string.
        val jsonObject = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        val content = jsonObject.deserializePrimitiveString(CONTENT)
        val shareArticle = jsonObject.deserializePrimitiveString(SHARE_ARTICLE)

        // Both keys are read before this check, so a missing content fails only here, after
        // shareArticle has already been looked up; a null shareArticle is accepted as is.
        if (content !is String) {
            throw SerializationException("$CONTENT is not a valid String")
        }

        return DynamicUrlsConfiguration.Value(content, shareArticle)
    }

    /**
     * Output follows the generated Value serializer, not the key constants below.
     */
    override fun serialize(encoder: Encoder, value: DynamicUrlsConfiguration.Value) =
        encoder.encodeSerializableValue(DynamicUrlsConfiguration.Value.serializer(), value)

    private companion object {
        @Deprecated("Eligible for removal")
        const val CONTENT = "content"

        @Deprecated("Eligible for removal")
        const val SHARE_ARTICLE = "shareArticle"
    }
}
