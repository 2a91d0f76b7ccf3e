package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.booleanOrNull

/**
 * Reads the player's UHD section either as its object or as a bare flag (`true` reads as
 * `{"enabled": true}`).
 */
object JasperBrandPlayerUHDConfigurationSerializer :
    JsonTransformingSerializer<JasperBrandPlayerUHDConfiguration>(JasperBrandPlayerUHDConfiguration.serializer()) {
    override fun transformDeserialize(element: JsonElement): JsonElement =
        (element as? JsonPrimitive)?.booleanOrNull?.let { JsonObject(mapOf("enabled" to JsonPrimitive(it))) } ?: element
}
