/*
 * Decodes a Navigation.Value from JSON by reading its "menu" field with a
 * NavigationMenuOverrideSerializer built from this serializer's platform and form factor, so those
 * settings reach the nested menu. Encoding skips that handling and writes the plain generated
 * form.
 */
package com.evtara.media.sdk.model.configuration.navigation

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import com.evtara.media.sdk.model.configuration.navigation.menu.NavigationMenu
import com.evtara.media.sdk.model.configuration.navigation.menu.NavigationMenuOverrideSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

internal class NavigationValueOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<Navigation.Value>(
    platform, formFactor
) {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("NavigationValueOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Navigation.Value {
        // Any decoder that is not a JsonDecoder makes this cast throw ClassCastException.
        val jsonDecoder = decoder as JsonDecoder
        // This call can return null, and a null result is turned into a SerializationException
        // below, so the default menu is never used on this path.
        val menu = jsonDecoder.decodeJsonElement().jsonObject.deserializeJsonObject<NavigationMenu>(
            "menu", jsonDecoder.json, NavigationMenuOverrideSerializer(platform, formFactor))
        Navigation.Value()
        return Navigation.Value(
            menu = menu ?: throw SerializationException()
        )
    }

    override fun serialize(encoder: Encoder, value: Navigation.Value) {
        // Writes through the generated serializer, with no platform or form-factor handling.
        encoder.encodeSerializableValue(Navigation.Value.serializer(), value)
    }
}
