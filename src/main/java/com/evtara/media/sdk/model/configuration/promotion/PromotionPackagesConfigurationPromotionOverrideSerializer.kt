/*
 * Builds one promotion from a JSON object by reading each known key through the inherited
 * primitive helpers, and its "packages" array through the inherited array helper with the
 * generated Package serializer. Every helper result is nullable, and each null is replaced field
 * by field with the value from a default Promotion, so a partial object still yields a complete
 * promotion. The configuration-level serializer creates this class for its "promotions" array,
 * passing down its own platform and form factor. Serializing bypasses this logic and uses the
 * generated Promotion serializer.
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
class PromotionPackagesConfigurationPromotionOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<PromotionPackagesConfiguration.Promotion>(platform, formFactor) {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("PromotionPackagesConfigurationPromotionOverrideSerializer", PrimitiveKind.STRING)

    /**
     * The cast to JsonDecoder throws for non-JSON formats, and jsonObject throws when the element
     * is a primitive or an array rather than an object.
     */
    override fun deserialize(decoder: Decoder): PromotionPackagesConfiguration.Promotion {
        (decoder as JsonDecoder).let { jsonDecoder ->
            val jsonElement = jsonDecoder.decodeJsonElement()
            val jsonObject: JsonObject = jsonElement.jsonObject
            // Each key string must match the JSON field name exactly; a misspelled key gives null
            // here and so silently yields the default value instead of an error.
            val id: String? = deserializePrimitiveString(jsonObject, "id")
            val isEnabled: Boolean? = deserializePrimitiveBool(jsonObject, "isEnabled")
            val visibleDate: String? = deserializePrimitiveString(jsonObject, "visibleDate")
            val hiddenDate: String? = deserializePrimitiveString(jsonObject, "hiddenDate")
            val backgroundImage: String? = deserializePrimitiveString(jsonObject, "backgroundImage")
            val backgroundImageTabletPortrait: String? = deserializePrimitiveString(jsonObject, "backgroundImageTabletPortrait")
            val backgroundImageTabletLandscape: String? = deserializePrimitiveString(jsonObject, "backgroundImageTabletLandscape")
            val title: String? = deserializePrimitiveString(jsonObject, "title")
            val description: String? = deserializePrimitiveString(jsonObject, "description")
            val actionButtonText: String? = deserializePrimitiveString(jsonObject, "actionButtonText")
            val loggedOutButtonWarningText: String? = deserializePrimitiveString(jsonObject, "loggedOutButtonWarningText")
            val loggedOutButtonText: String? = deserializePrimitiveString(jsonObject, "loggedOutButtonText")
            val ignorePromotionButtonText: String? = deserializePrimitiveString(jsonObject, "ignorePromotionButtonText")
            // Package elements go through the generated Package serializer rather than through an
            // override serializer class like the one used for promotions.
            val packages = deserializeJsonArray(
                jsonObject,
                "packages",
                jsonDecoder.json, PromotionPackagesConfiguration.Package.serializer()
            )

            // Fields are merged one by one: for example, if only id and title come back non-null,
            // those two come from the JSON and the other twelve fields come from this default.
            val default = PromotionPackagesConfiguration.Promotion()
            return PromotionPackagesConfiguration.Promotion(
                id = id ?: default.id,
                isEnabled = isEnabled ?: default.isEnabled,
                visibleDate = visibleDate ?: default.visibleDate,
                hiddenDate = hiddenDate ?: default.hiddenDate,
                backgroundImage = backgroundImage ?: default.backgroundImage,
                backgroundImageTabletPortrait = backgroundImageTabletPortrait ?: default.backgroundImageTabletPortrait,
                backgroundImageTabletLandscape = backgroundImageTabletLandscape ?: default.backgroundImageTabletLandscape,
                title = title ?: default.title,
                description = description ?: default.description,
                actionButtonText = actionButtonText ?: default.actionButtonText,
                loggedOutButtonWarningText = loggedOutButtonWarningText ?: default.loggedOutButtonWarningText,
                loggedOutButtonText = loggedOutButtonText ?: default.loggedOutButtonText,
                ignorePromotionButtonText = ignorePromotionButtonText ?: default.ignorePromotionButtonText,
                packages = packages ?: default.packages
            )
        }
    }

    /**
     * Writes with the generated serializer, so the output has the plain Promotion shape regardless
     * of platform or form factor.
     */
    override fun serialize(encoder: Encoder, value: PromotionPackagesConfiguration.Promotion) {
        encoder.encodeSerializableValue(PromotionPackagesConfiguration.Promotion.serializer(), value)
    }
}
