/*
 * Unwraps a list response: the incoming JSON is read as a tree, decoded into CapiListResponse with
 * the given item serializer, and only its "Items" list is returned, so callers receive List<T>
 * without the wrapper.
 */
package ca.zenvazo.jasper.api.capi.models

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement

@Instrumented
class CapiListResponseSerializer<T>(private val itemSerializer: KSerializer<T>) : KSerializer<List<T>> {
    /**
     * This private Json instance ignores unknown keys beside "Items" and accepts lenient input,
     * whatever the calling Json is configured to do.
     */
    private val json = Json { configureJson() }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("CapiListResponse", PrimitiveKind.STRING)

    // Encoding is a no-op; this serializer only reads list responses.
    override fun serialize(encoder: Encoder, value: List<T>) {}

    // Decodes the wrapping CapiListResponse and returns just its items.
    override fun deserialize(decoder: Decoder): List<T> {
        // The cast throws ClassCastException for any non-JSON decoder, so this serializer works
        // only under kotlinx Json.
        val jsonDecoder = decoder as JsonDecoder
        val tree = jsonDecoder.decodeJsonElement()
        return json
            .decodeFromJsonElement(CapiListResponse.serializer(itemSerializer), tree)
            .items
    }

    private fun JsonBuilder.configureJson() {
        ignoreUnknownKeys = true
        isLenient = true
    }
}
