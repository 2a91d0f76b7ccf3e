/*
 * Decodes a promotion-packages configuration from a JSON object. Each element of its "promotions"
 * array goes to the per-promotion override serializer, which is built with this serializer's own
 * platform and form factor. When the array helper yields null, the code falls back to the data
 * class default. Encoding skips this path entirely and writes the value with the generated
 * serializer.
 */
package com.evtara.media.sdk.model.configuration.promotion

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

@Instrumented
class PromotionPackagesConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<PromotionPackagesConfiguration>(platform, formFactor) {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("PromotionPackagesConfigurationOverrideSerializer", PrimitiveKind.STRING)

    /**
     * Requires a JSON decoder: the cast throws for any other format, and jsonObject throws if the
     * decoded element is not an object.
     */
    override fun deserialize(decoder: Decoder): PromotionPackagesConfiguration {
        (decoder as JsonDecoder).let { jsonDecoder ->
            val jsonElement = jsonDecoder.decodeJsonElement()
            val jsonObject: JsonObject = jsonElement.jsonObject
            val promotions = deserializeJsonArray(
                jsonObject,
                "promotions",
                jsonDecoder.json, PromotionPackagesConfigurationPromotionOverrideSerializer(platform, formFactor)
            )
            // A fresh defaults instance is built on every call and supplies the value whenever the
            // array helper returns null, so a null result leaves promotions equal to
            // PromotionPackagesConfiguration().promotions.
            val default = PromotionPackagesConfiguration()
            return PromotionPackagesConfiguration(
                promotions = promotions ?: default.promotions
            )
        }
    }

    /**
     * Platform and form factor play no part here, so the output is the plain generated form.
     */
    override fun serialize(encoder: Encoder, value: PromotionPackagesConfiguration) {
        encoder.encodeSerializableValue(PromotionPackagesConfiguration.serializer(), value)
    }
}
