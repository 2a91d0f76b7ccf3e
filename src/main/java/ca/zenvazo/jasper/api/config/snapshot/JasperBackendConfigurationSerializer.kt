/*
 * Converts each JasperBackendConfiguration variant to and from a flat JSON object. A "type" string
 * picks the variant, and brand and brandConfigurationEnvironment are stored as enum names. Only
 * JSON encoders and decoders are accepted. Reading goes straight from the raw JSON tree, so the
 * descriptor only describes the shape and does not guide decoding. serialize writes the same type
 * strings and field names that deserialize checks, so a written value reads back as the same
 * variant.
 */
package ca.zenvazo.jasper.api.config.snapshot

import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.config.JasperBrandConfigurationEnvironment
import ca.zenvazo.jasper.player.JasperBackendConfiguration

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@Instrumented
internal object JasperBackendConfigurationSerializer : KSerializer<JasperBackendConfiguration> {
    /**
     * Elements come from defineElements; the class-style descriptor is metadata only, since both
     * directions go through raw JSON elements.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("JasperBackendConfiguration") {
        defineElements(this)
    }

    override fun deserialize(decoder: Decoder): JasperBackendConfiguration {
        // Any non-JSON format fails here, before any input is consumed.
        val decoder = decoder as? JsonDecoder ?: throw IllegalStateException("This class can be loaded only by JSON")
        val jsonObject = decoder.decodeJsonElement().jsonObject
        // The three shared fields are checked before the type branch, so a missing brand fails
        // even for an unknown type.
        val type = jsonObject["type"]?.jsonPrimitive?.content ?: throw IllegalStateException("Missing type")
        // valueOf is case-sensitive and throws IllegalArgumentException for a name it does not
        // know, e.g. "xyz"; only a missing or null-content field gives "Missing brand".
        val brand = jsonObject["brand"]?.jsonPrimitive?.content?.let { brand ->
            JasperBrand.valueOf(brand)
        } ?: throw IllegalStateException("Missing brand")
        val brandConfigurationEnvironment = jsonObject["brandConfigurationEnvironment"]?.jsonPrimitive?.content?.let { brandConfigurationEnvironment ->
            JasperBrandConfigurationEnvironment.valueOf(brandConfigurationEnvironment)
        } ?: throw IllegalStateException("Missing brandConfigurationEnvironment")
        // Each branch requires only its own extra fields; keys it does not use, such as
        // destinationId under "Flexmon", are ignored.
        return when (type) {
            "CAPI" -> JasperBackendConfiguration.CAPI(
                destinationCode = jsonObject["destinationCode"]?.jsonPrimitive?.content ?: throw IllegalStateException("Missing destinationCode"),
                brand = brand,
                brandConfigurationEnvironment = brandConfigurationEnvironment,
            )
            "CapiWithFlexmonSecurity" -> JasperBackendConfiguration.CapiWithFlexmonSecurity(
                brand = brand,
                destinationCode = jsonObject["destinationCode"]?.jsonPrimitive?.content ?: throw IllegalStateException("Missing destinationCode"),
                destinationId = jsonObject["destinationId"]?.jsonPrimitive?.content ?: throw IllegalStateException("Missing destinationId"),
                brandConfigurationEnvironment = brandConfigurationEnvironment,
            )
            "Flexmon" -> JasperBackendConfiguration.Flexmon(
                brand = brand,
                brandConfigurationEnvironment = brandConfigurationEnvironment,
            )
            else -> error("Unknown type: $type")
        }
    }

    override fun serialize(encoder: Encoder, value: JasperBackendConfiguration) {
        val encoder = encoder as? JsonEncoder ?: throw IllegalStateException("This class can be saved only by JSON")
        // The when covers every subtype; enums are written by name so that valueOf in deserialize
        // reads them back.
        val jsonObject = when (value) {
            is JasperBackendConfiguration.CAPI -> {
                mapOf(
                    "type" to JsonPrimitive("CAPI"),
                    "destinationCode" to JsonPrimitive(value.destinationCode),
                    "brand" to JsonPrimitive(value.brand.name),
                    "brandConfigurationEnvironment" to JsonPrimitive(value.brandConfigurationEnvironment.name),
                )
            }
            is JasperBackendConfiguration.CapiWithFlexmonSecurity -> {
                mapOf(
                    "type" to JsonPrimitive("CapiWithFlexmonSecurity"),
                    "brand" to JsonPrimitive(value.brand.name),
                    "destinationCode" to JsonPrimitive(value.destinationCode),
                    "destinationId" to JsonPrimitive(value.destinationId),
                    "brandConfigurationEnvironment" to JsonPrimitive(value.brandConfigurationEnvironment.name),
                )
            }
            is JasperBackendConfiguration.Flexmon -> {
                mapOf(
                    "type" to JsonPrimitive("Flexmon"),
                    "brand" to JsonPrimitive(value.brand.name),
                    "brandConfigurationEnvironment" to JsonPrimitive(value.brandConfigurationEnvironment.name),
                )
            }
        }.let { map ->
            JsonObject(map)
        }
        // The map becomes one JsonObject element, so key order follows the mapOf order given for
        // each variant.
        encoder.encodeJsonElement(jsonObject)
    }

    private fun defineElements(builder: ClassSerialDescriptorBuilder) {
        builder.element(
            elementName = "type",
            descriptor = String.serializer().descriptor,
        )
        // Optional because "Flexmon" objects carry no destinationCode.
        builder.element(
            elementName = "destinationCode",
            descriptor = String.serializer().descriptor,
            isOptional = true,
        )
        builder.element(
            elementName = "brand",
            descriptor = String.serializer().descriptor,
        )
        builder.element(
            elementName = "brandConfigurationEnvironment",
            descriptor = String.serializer().descriptor,
        )
    }
}
