/*
 * Builds a StatisticsTableColumnsTemplate from a JSON object by reading its id and columns.
 * Whenever a helper returns null, the value from a default-constructed template is used instead.
 * Each column is decoded by the column override serializer, which gets this serializer's platform
 * and form factor. Writing skips override handling and uses the template's generated serializer.
 */
package com.evtara.media.sdk.model.configuration.sports

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfigurationColumnOverrideSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

class StatisticsTableColumnsTemplateOverrideSerializer(platform: ConfigOverridePlatform,
                                                       formFactor: ConfigOverrideFormFactor):
    OverrideSerializer<StatisticsTableColumnsTemplate>(platform, formFactor) {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("StatisticsTableColumnsTemplateOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): StatisticsTableColumnsTemplate {
        // The cast throws for any decoder that is not JSON, so only the Json format can read this
        // type.
        val jsonDecoder = decoder as JsonDecoder
        // jsonObject throws if the element is not a JSON object, for example an array or a string.
        val jsonMap = jsonDecoder.decodeJsonElement().jsonObject
        return StatisticsTableColumnsTemplate(
            id = jsonMap.deserializePrimitiveString("id") ?: StatisticsTableColumnsTemplate().id,
            columns = jsonMap.deserializeJsonArray(
                key = "columns",
                json = jsonDecoder.json,
                itemSerializer = StatisticsTableConfigurationColumnOverrideSerializer(platform, formFactor)
            ) ?: StatisticsTableColumnsTemplate().columns

        )
    }

    override fun serialize(encoder: Encoder, value: StatisticsTableColumnsTemplate) {
        // Output goes through the generated serializer.
        encoder.encodeSerializableValue(StatisticsTableColumnsTemplate.serializer(), value)
    }
}
