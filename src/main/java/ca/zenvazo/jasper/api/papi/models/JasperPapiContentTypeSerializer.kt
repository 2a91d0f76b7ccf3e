/*
 * Decodes a content type by reading one string token and passing it to ContentType.fromTypeValue.
 */
package ca.zenvazo.jasper.api.papi.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads [JasperPapiContent.ContentType] from its value, null when unknown
 *
 */
internal object JasperPapiContentTypeSerializer: KSerializer<JasperPapiContent.ContentType?> {

    /**
     * The primitive string descriptor means formats expect a single string token for this field.
     */
    override val descriptor = PrimitiveSerialDescriptor("PapiContentType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: JasperPapiContent.ContentType?) {

    }

    /**
     * runCatching turns any exception into a null content type, whether it comes from reading a
     * non-string token or from the lookup.
     */
    override fun deserialize(decoder: Decoder) = runCatching {
        JasperPapiContent.ContentType.fromTypeValue(decoder.decodeString())
    }.getOrNull()
}
