package ca.zenvazo.jasper.api.papi.models

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A people group's role read from its string ("cast", "writer", ...), as the image type is; an
 * unknown role gives null.
 */
@Instrumented
internal object JasperPapiPeopleTypeSerializer : KSerializer<JasperPapiPeople.Role?> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("PapiPeopleType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: JasperPapiPeople.Role?) {
        value?.let { encoder.encodeString(it.value) }
    }

    override fun deserialize(decoder: Decoder) = runCatching {
        JasperPapiPeople.Role.fromTypeValue(decoder.decodeString())
    }.getOrNull()
}
