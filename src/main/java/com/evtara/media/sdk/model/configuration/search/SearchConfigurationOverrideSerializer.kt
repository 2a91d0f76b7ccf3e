/*
 * Reads the search section of a configuration from a JSON object. Each field that the inherited
 * OverrideSerializer helpers return as null takes its value from a fresh default
 * SearchConfiguration. Categories are read with the model's generated serializer. Suggestions go
 * through SearchConfigurationSearchSuggestionsOverrideSerializer, which is built with this
 * instance's platform and form factor. Writing uses neither of those and encodes the value with
 * the model's own serializer.
 */
package com.evtara.media.sdk.model.configuration.search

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
import kotlinx.serialization.json.jsonObject

@Instrumented
internal class SearchConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<SearchConfiguration>(platform, formFactor) {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("SearchConfigurationOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): SearchConfiguration {
        // The cast throws for any decoder that is not JSON. The next line throws unless the
        // element is a JSON object, which the helpers below need because they read keys from the
        // raw JsonObject.
        decoder as JsonDecoder
        val rootJsonObject = decoder.decodeJsonElement().jsonObject

        val categories = deserializeJsonArray(
            rootJsonObject,
            "categories",
            decoder.json,
            SearchConfiguration.SearchCategory.serializer()
        )

        // A new nested serializer is built on every call, carrying this instance's platform and
        // form factor down to the suggestions block.
        val searchSuggestions = deserializeJsonObject(
            rootJsonObject,
            "suggestions",
            decoder.json,
            SearchConfigurationSearchSuggestionsOverrideSerializer(platform, formFactor)
        )

        // The default instance is built only to supply fallbacks, so a null categories result
        // still yields a complete configuration.
        val defaultSearchConfiguration = SearchConfiguration()
        return SearchConfiguration(
            categories = categories ?: defaultSearchConfiguration.categories,
            suggestions = searchSuggestions ?: defaultSearchConfiguration.suggestions
        )
    }

    override fun serialize(encoder: Encoder, value: SearchConfiguration) {
        // Encoding writes the model's plain form through the generated serializer.
        encoder.encodeSerializableValue(SearchConfiguration.serializer(), value)
    }
}
