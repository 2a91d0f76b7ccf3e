/*
 * Builds an EndpointsConfiguration from a JSON object by decoding its schedule, imageTemplate and
 * stats sections one at a time, and takes any section that comes back null from a
 * default-constructed EndpointsConfiguration. Stats goes through its own override serializer,
 * which gets this serializer's platform and form factor.
 */
package com.evtara.media.sdk.model.configuration.endpoints

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

internal class EndpointsConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<EndpointsConfiguration>(platform, formFactor) {
    override val descriptor = PrimitiveSerialDescriptor("EndpointsConfigurationOverrideSerializer", PrimitiveKind.STRING)

    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): EndpointsConfiguration {

        // Cast to Json Decoder
        val jsonDecoder = decoder as JsonDecoder
        // Works only under the Json format, and jsonObject throws if the element is not a JSON
        // object.
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject

        val schedule = deserializeJsonObject(jsonObject, "schedule", jsonDecoder.json, ScheduleEndpointConfiguration.serializer())
        val imageTemplate = deserializeJsonObject(jsonObject, "imageTemplate", jsonDecoder.json, ImageTemplateEndpointConfiguration.serializer())
        // Passing platform and formFactor on lets the stats section resolve its own overrides for
        // the same target.
        val stats = deserializeJsonObject(jsonObject, "stats", jsonDecoder.json, StatsConfigurationOverrideSerializer(platform, formFactor))

        // Fallbacks are chosen field by field: input holding only "schedule" keeps the default
        // imageTemplate and stats.
        val default = EndpointsConfiguration()

        return EndpointsConfiguration(
            // If any property is null, use default instead.
            schedule = schedule ?: default.schedule,
            imageTemplate = imageTemplate ?: default.imageTemplate,
            stats = stats ?: default.stats
        )
    }

    override fun serialize(encoder: Encoder, value: EndpointsConfiguration) {
        // Encoding skips the override logic and writes the value with the generated serializer.
        encoder.encodeSerializableValue(EndpointsConfiguration.serializer(), value)
    }
}
