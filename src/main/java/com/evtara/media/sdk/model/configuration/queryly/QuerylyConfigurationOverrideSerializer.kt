/*
 * Reads a QuerylyConfiguration from a JSON object, taking baseUrl and querylyKey through the
 * inherited string helper. Each null result is replaced with the matching field of a default
 * instance. Serialization ignores that merge and writes the value with the generated serializer.
 */
package com.evtara.media.sdk.model.configuration.queryly

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

@Instrumented
class QuerylyConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<QuerylyConfiguration>(platform, formFactor) {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("QuerylyConfigurationOverrideSerializer", PrimitiveKind.STRING)

    /**
     * Throws if the decoder is not a JSON decoder or the decoded element is not a JSON object.
     */
    override fun deserialize(decoder: Decoder): QuerylyConfiguration {
        (decoder as JsonDecoder).let { jsonDecoder ->
            val jsonElement = jsonDecoder.decodeJsonElement()
            val jsonObject: JsonObject = jsonElement.jsonObject
            val baseUrl: String? = deserializePrimitiveString(jsonObject, "baseUrl")
            val querylyKey: String? = deserializePrimitiveString(jsonObject, "querylyKey")

            // Example: if only baseUrl yields a value, the result keeps that URL and takes
            // querylyKey from QuerylyConfiguration().
            val default = QuerylyConfiguration()
            return QuerylyConfiguration(
                baseUrl = baseUrl ?: default.baseUrl,
                querylyKey = querylyKey ?: default.querylyKey
            )
        }
    }

    /**
     * Platform and form factor are not consulted when encoding.
     */
    override fun serialize(encoder: Encoder, value: QuerylyConfiguration) {
        encoder.encodeSerializableValue(QuerylyConfiguration.serializer(), value)
    }
}
