/*
 * Decodes a More-page configuration override from a JSON object, reading only its sections array
 * and falling back to a default-constructed MorePageConfiguration for the rest. Encoding delegates
 * to the generated MorePageConfiguration serializer, so it writes the whole object, not just the
 * overridden fields.
 */
package com.evtara.media.sdk.model.configuration.more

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

class MorePageConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<MorePageConfiguration>(platform, formFactor) {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "MorePageConfigurationOverrideSerializer",
        PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): MorePageConfiguration {
        // The cast requires the JSON format, so any other decoder throws ClassCastException here;
        // jsonObject then throws if the input is not a JSON object.
        val jsonDecoder = decoder as JsonDecoder
        val jsonElement = jsonDecoder.decodeJsonElement().jsonObject
        val sections = jsonElement.deserializeJsonArray(
            key = MorePageConfiguration::sections.name,
            json = jsonDecoder.json,
            MorePageConfiguration.Section.serializer()
        )
        // This default instance supplies the sections whenever the array lookup yields null, so an
        // override without sections keeps the default sections.
        val configurationInstance = MorePageConfiguration()

        return MorePageConfiguration(
            sections = sections ?: configurationInstance.sections
        )
    }

    override fun serialize(encoder: Encoder, value: MorePageConfiguration) {
        encoder.encodeSerializableValue(MorePageConfiguration.serializer(), value)
    }
}
