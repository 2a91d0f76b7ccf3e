/*
 * Reads the search suggestions block from a JSON object one field at a time: a boolean, two string
 * arrays, a string and an int, each looked up by key in the root object through the inherited
 * OverrideSerializer helpers. Any field that comes back null falls back to the matching property
 * of a default SearchSuggestions, so the result is always complete even when only some reads
 * succeed. SearchConfigurationOverrideSerializer creates this class for its suggestions key and
 * passes on its platform and form factor. Writing ignores both and uses the model's generated
 * serializer.
 */
package com.evtara.media.sdk.model.configuration.search

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

@Instrumented
class SearchConfigurationSearchSuggestionsOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<SearchConfiguration.SearchSuggestions>(platform, formFactor) {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("SearchConfigurationSearchSuggestionsOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): SearchConfiguration.SearchSuggestions {
        // Only JSON input works. The cast throws for other decoders, and jsonObject throws if the
        // element is not an object.
        decoder as JsonDecoder
        val rootJsonObject = decoder.decodeJsonElement().jsonObject

        val enabled = deserializePrimitiveBool(rootJsonObject, "enabled")
        // Both arrays are read element by element with the plain String serializer, so their
        // entries must be JSON strings.
        val suggestedLeagues = deserializeJsonArray(rootJsonObject, "suggestedLeagues", decoder.json, String.serializer())
        val suggestedTeams = deserializeJsonArray(rootJsonObject, "suggestedTeams", decoder.json, String.serializer())
        val suggestedNewsQuery = deserializePrimitiveString(rootJsonObject, "suggestedNewsQuery")
        val maxNumberOfQueriedItems = deserializePrimitiveInt(rootJsonObject, "maxNumberOfQueriedItems")

        // Each null is replaced on its own, so a failed read of one field leaves the values read
        // for the others in place.
        val defaultSearchSuggestions = SearchConfiguration.SearchSuggestions()
        return SearchConfiguration.SearchSuggestions(
            enabled = enabled ?: defaultSearchSuggestions.enabled,
            suggestedLeagues = suggestedLeagues ?: defaultSearchSuggestions.suggestedLeagues,
            suggestedTeams = suggestedTeams ?: defaultSearchSuggestions.suggestedTeams,
            suggestedNewsQuery = suggestedNewsQuery ?: defaultSearchSuggestions.suggestedNewsQuery,
            maxNumberOfQueriedItems = maxNumberOfQueriedItems ?: defaultSearchSuggestions.maxNumberOfQueriedItems
        )
    }

    override fun serialize(encoder: Encoder, value: SearchConfiguration.SearchSuggestions) {
        // Platform and form factor play no part in encoding, so the written form is the same for
        // every target.
        encoder.encodeSerializableValue(SearchConfiguration.SearchSuggestions.serializer(), value)
    }
}
