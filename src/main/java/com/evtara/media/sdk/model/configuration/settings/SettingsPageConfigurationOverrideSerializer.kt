/*
 * Decodes a settings page configuration from a JSON object, reading each field through the
 * inherited override helpers. Any field they return null for falls back to the value from the
 * no-argument constructor. Sections and the promo tile go through their own override serializers,
 * built with this serializer's platform and form factor. Encoding skips the override logic and
 * delegates to the generated serializer.
 */
package com.evtara.media.sdk.model.configuration.settings

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

@Instrumented
internal class SettingsPageConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<SettingsPageConfiguration>(platform, formFactor) {

    override val descriptor =
        PrimitiveSerialDescriptor(SettingsPageConfigurationOverrideSerializer::class.java.simpleName, PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): SettingsPageConfiguration {
        // Works only with the Json format; any other decoder fails this cast with
        // ClassCastException.
        val jsonDecoder = decoder as JsonDecoder

        val jsonObj = jsonDecoder.decodeJsonElement().jsonObject

        val sections = deserializeJsonArray(jsonObj, "sections", jsonDecoder.json,
            SettingsPageConfigurationSectionButtonOverrideSerializer(platform, formFactor))
        val isVersionButtonEnabled = deserializePrimitiveBool(jsonObj, "isVersionButtonEnabled")
        val promoTile = deserializeJsonObject(jsonObj, "promoTile", jsonDecoder.json,
            SettingsPageConfigurationPromoTileOverrideSerializer(platform, formFactor))

        // Example: if only isVersionButtonEnabled yields false, the result has false there and
        // keeps the default sections and promoTile.
        val defaultValues = SettingsPageConfiguration()
        return SettingsPageConfiguration(
            sections = sections ?: defaultValues.sections,
            isVersionButtonEnabled = isVersionButtonEnabled ?: defaultValues.isVersionButtonEnabled,
            promoTile = promoTile ?: defaultValues.promoTile,
        )
    }

    override fun serialize(encoder: Encoder, value: SettingsPageConfiguration) {
        // Ignores platform and form factor.
        encoder.encodeSerializableValue(SettingsPageConfiguration.serializer(), value)
    }
}
