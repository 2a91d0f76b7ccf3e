/*
 * Decodes a feature banner from a JSON object by reading three string entries for the label,
 * background colour and text colour. Each entry is read with the string lookup helper inherited
 * from OverrideSerializer, which is built with the platform and form factor. Encoding does not use
 * these lookups and hands the whole value to the generated serializer of FeatureBanner.
 */
package com.evtara.media.sdk.model.configuration.immersivefeatures.serializer

import com.evtara.media.sdk.model.configuration.immersivefeatures.FeatureBanner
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

internal class FeatureBannerConfigurationSerializer(
    platform: Platform,
    formFactor: FormFactor,
) : OverrideSerializer<FeatureBanner>(platform, formFactor) {

    private companion object {
        const val LABEL = "label"
        const val BACKGROUND_COLOR = "backgroundColor"
        const val TEXT_COLOR = "textColor"
    }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "FeatureBannerConfigurationSerializer",
        PrimitiveKind.STRING
    )

    /**
     * Works only with a JSON decoder: any other Decoder fails the cast with ClassCastException,
     * and an element that is not a JSON object makes jsonObject throw IllegalArgumentException.
     * The with block makes that object the receiver of each helper call, and every result reaches
     * the model without a default.
     */
    override fun deserialize(decoder: Decoder): FeatureBanner =
        with((decoder as JsonDecoder).decodeJsonElement().jsonObject) {
            FeatureBanner(
                label = deserializePrimitiveString(LABEL),
                backgroundColor = deserializePrimitiveString(BACKGROUND_COLOR),
                textColor = deserializePrimitiveString(TEXT_COLOR)
            )
        }

    /**
     * Writes with FeatureBanner's generated serializer, so the output does not come from the key
     * lookups used in deserialize.
     */
    override fun serialize(encoder: Encoder, value: FeatureBanner) =
        encoder.encodeSerializableValue(FeatureBanner.serializer(), value)
}
