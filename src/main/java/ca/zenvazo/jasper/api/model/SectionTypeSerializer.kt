package ca.zenvazo.jasper.api.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A timeline section's type as the licence server writes it ("break", "content"), in any case; an
 * unknown type fails to decode.
 */
internal object SectionTypeSerializer : KSerializer<JasperSSAIMetadata.Section.Type> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("SectionType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): JasperSSAIMetadata.Section.Type =
        JasperSSAIMetadata.Section.Type.valueOf(decoder.decodeString().uppercase())

    override fun serialize(encoder: Encoder, value: JasperSSAIMetadata.Section.Type) =
        encoder.encodeString(value.name.lowercase())
}
