/*
 * Decodes a content package key from a string token by matching the enum values
 * case-insensitively, giving null rather than an exception when nothing matches or reading fails.
 */
package ca.zenvazo.jasper.api.papi.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads [JasperPapiContentPackageDetails.Key] from its value ignoring case, null when unknown
 *
 */
internal object JasperPapiContentPackageKeySerializer: KSerializer<JasperPapiContentPackageDetails.Key?> {

    override val descriptor = PrimitiveSerialDescriptor("PapiContentPackageKey", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: JasperPapiContentPackageDetails.Key?) {

    }

    /**
     * runCatching turns any exception, such as from a non-string token, into a null key.
     */
    override fun deserialize(decoder: Decoder) = runCatching {
        // For example "closedcaptions" or "CLOSEDCAPTIONS" both give CLOSED_CAPTIONS, while "hd"
        // matches no value and gives null.
        JasperPapiContentPackageDetails.Key.fromTypeValue(decoder.decodeString())
    }.getOrNull()
}
