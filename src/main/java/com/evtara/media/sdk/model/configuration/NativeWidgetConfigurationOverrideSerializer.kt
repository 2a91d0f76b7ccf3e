/*
 * Builds a NativeWidgetConfiguration from a JSON object. It reads the topStoriesCollectionAlias
 * entry through the base class helper, which is given the platform and form factor. Encoding uses
 * the generated serializer of the data class.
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

internal class NativeWidgetConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<NativeWidgetConfiguration>(platform, formFactor) {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "NativeWidgetConfigurationOverrideSerializer",
        PrimitiveKind.STRING
    )

    /**
     * Only works with a JSON decoder, because the cast fails for any other decoder. The decoded
     * element must be a JSON object, otherwise jsonObject throws.
     */
    override fun deserialize(decoder: Decoder): NativeWidgetConfiguration {
        val overrideValue =
            deserializePrimitiveString((decoder as JsonDecoder).decodeJsonElement().jsonObject, "topStoriesCollectionAlias")

        // When the helper returns null, the alias falls back to the default instance's value,
        // which is null, so the result is an empty configuration.
        val defaultValue = NativeWidgetConfiguration()

        return NativeWidgetConfiguration(
            topStoriesCollectionAlias = overrideValue ?: defaultValue.topStoriesCollectionAlias
        )
    }

    /**
     * Writes the value with the data class's generated serializer, not with this serializer's
     * string descriptor.
     */
    override fun serialize(encoder: Encoder, value: NativeWidgetConfiguration) {
        encoder.encodeSerializableValue(
            serializer = NativeWidgetConfiguration.serializer(),
            value = value
        )
    }

}
