/*
 * Decodes the image type from a JSON string into JasperPapiImage.ImageType, turning strings it
 * cannot match into null instead of failing the whole image.
 */
package ca.zenvazo.jasper.api.papi.models

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Instrumented
internal object JasperPapiImageTypeSerializer : KSerializer<JasperPapiImage.ImageType?> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("PapiImageType", PrimitiveKind.STRING)

    // Encoding is not supported; nothing is written.
    override fun serialize(encoder: Encoder, value: JasperPapiImage.ImageType?) {
    }

    /**
     * runCatching also covers decodeString throwing, for example on a non-string value, so any
     * failure here yields null. A value such as "banner" also gives null, through fromTypeValue.
     */
    override fun deserialize(decoder: Decoder) = runCatching {
        JasperPapiImage.ImageType.fromTypeValue(decoder.decodeString())
    }.getOrNull()
}
