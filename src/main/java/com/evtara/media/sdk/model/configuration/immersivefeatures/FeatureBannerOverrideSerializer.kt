/*
 * Reads a FeatureBanner from a JSON object by pulling out its three string fields by key, and
 * writes one back with the class's generated serializer. The platform and form factor are passed
 * straight to the OverrideSerializer base class.
 */
package com.evtara.media.sdk.model.configuration.immersivefeatures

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

internal class FeatureBannerOverrideSerializer(platform: ConfigOverridePlatform, formFactor: ConfigOverrideFormFactor): OverrideSerializer<FeatureBanner>(platform, formFactor) {

    /**
     * Declared as a string primitive even though deserialize reads a whole JSON object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("FeatureBannerOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): FeatureBanner {
        // The cast throws for any decoder that is not JSON, and jsonObject throws if the element
        // is not an object.
        val jsonDecoder = decoder as JsonDecoder
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject

        val label = jsonObject.deserializePrimitiveString(key = "label")
        val backgroundColor = jsonObject.deserializePrimitiveString(key = "backgroundColor")
        val textColor = jsonObject.deserializePrimitiveString(key = "textColor")

        return FeatureBanner(label, backgroundColor, textColor)
    }

    override fun serialize(encoder: Encoder, value: FeatureBanner) {
        // The generated serializer writes the property names label, backgroundColor and textColor,
        // the same keys deserialize reads.
        encoder.encodeSerializableValue(FeatureBanner.serializer(), value)
    }
}
