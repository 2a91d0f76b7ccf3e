/*
 * Decodes a settings page promo tile from a JSON object, and serves as the nested serializer for
 * the settings page's promoTile field. Each of the four fields is read through the inherited
 * helpers. A null result falls back to the value from a default-constructed tile. The hero image
 * is decoded with ConfigImage's own serializer rather than an override serializer. Encoding
 * delegates to the generated tile serializer.
 */
package com.evtara.media.sdk.model.configuration.settings

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import com.evtara.media.sdk.model.configuration.icon.ConfigImage
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

@Instrumented
internal class SettingsPageConfigurationPromoTileOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor : ConfigOverrideFormFactor
) : OverrideSerializer<SettingsPageConfiguration.PromoTile>(platform, formFactor) {

    override val descriptor =
        PrimitiveSerialDescriptor(SettingsPageConfigurationPromoTileOverrideSerializer::class.java.simpleName, PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): SettingsPageConfiguration.PromoTile {
        // Works only with the Json format; any other decoder fails this cast.
        val jsonDecoder = decoder as JsonDecoder

        // Throws if the decoded element is not a JSON object, such as a string or an array.
        val jsonObj = jsonDecoder.decodeJsonElement().jsonObject

        val isEnabled = deserializePrimitiveBool(jsonObj, "isEnabled")
        val title = deserializePrimitiveString(jsonObj, "title")
        val subtitle = deserializePrimitiveString(jsonObj, "subtitle")
        val heroImage = deserializeJsonObject(jsonObj, "heroImage", jsonDecoder.json, ConfigImage.serializer())

        // Example: if only title is non-null, the tile keeps that title and takes isEnabled,
        // subtitle and heroImage from this default instance.
        val defaultValues = SettingsPageConfiguration.PromoTile()
        return SettingsPageConfiguration.PromoTile(
            isEnabled = isEnabled ?: defaultValues.isEnabled,
            title = title ?: defaultValues.title,
            subtitle = subtitle ?: defaultValues.subtitle,
            heroImage = heroImage ?: defaultValues.heroImage
        )
    }

    override fun serialize(encoder: Encoder, value: SettingsPageConfiguration.PromoTile) {
        // Ignores platform and form factor.
        encoder.encodeSerializableValue(SettingsPageConfiguration.PromoTile.serializer(), value)
    }
}
