/*
 * Decodes a JSON object that holds an "Items" array into a plain list of T, dropping the wrapper.
 * deserialize reads the raw JSON element, then decodes it through RteListResponse's generated
 * serializer with the given item serializer, using its own lenient Json instance.
 */
package ca.zenvazo.jasper.api.rte.model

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

@Instrumented
class RteListResponseSerializer<T>(
    private val itemSerializer: KSerializer<T>
) : KSerializer<List<T>> {

    private val json: Json = Json {
        configureJson(this)
    }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("RteListResponse", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: List<T>) {}

    override fun deserialize(decoder: Decoder): List<T> {
        // Works only under a JSON decoder; any other decoder makes this cast throw
        // ClassCastException.
        return json.decodeFromJsonElement(
            RteListResponse.serializer(itemSerializer),
            (decoder as JsonDecoder).decodeJsonElement()
        ).items
    }

    private fun configureJson(builder: JsonBuilder) {
        with(builder) {
            // Extra keys beside "Items", or inside each item, are skipped instead of failing the
            // decode.
            ignoreUnknownKeys = true
            isLenient = true
        }
    }
}
