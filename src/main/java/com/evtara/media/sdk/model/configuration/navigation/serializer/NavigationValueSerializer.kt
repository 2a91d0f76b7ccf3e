/*
 * Reads a Navigation.Value from a JSON object by decoding its menu key with a new
 * NavigationMenuSerializer, and writes through Navigation.Value's generated serializer. The nested
 * serializer receives this instance's platform and form factor, so both levels decode under the
 * same settings. A menu that comes back null stops decoding with an exception.
 */
package com.evtara.media.sdk.model.configuration.navigation.serializer

import com.evtara.media.sdk.model.configuration.navigation.Navigation
import com.evtara.media.sdk.model.configuration.serializer.OverrideSerializer
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.platform.Platform
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

internal class NavigationValueSerializer(platform: Platform, formFactor: FormFactor) :
    OverrideSerializer<Navigation.Value>(platform, formFactor) {
    private companion object {
        /**
         * The key read is menu; the deprecation text names other types that deserialize does not
         * look up.
         */
        @Deprecated("Value has been replaced by MenuV2")
        const val MENU = "menu"
    }

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            "NavigationValueSerializer",
            PrimitiveKind.STRING
        )

    override fun deserialize(decoder: Decoder): Navigation.Value {
        decoder as JsonDecoder
        val json = decoder.json
        val jsonObject = decoder.decodeJsonElement().jsonObject

        // Here platform and formFactor are the properties inherited from OverrideSerializer,
        // passed on so the menu is decoded with the same settings as this value.
        val menu =
            jsonObject.deserializeJsonObject(
                key = MENU,
                json = json,
                serializer = NavigationMenuSerializer(platform, formFactor)
            )

        // A null menu throws a SerializationException instead of building a value that has no
        // menu.
        return Navigation.Value(
            menu = menu ?: throw SerializationException("$MENU is not a valid NavigationMenu")
        )
    }

    /**
     * Writing bypasses the menu key and the nested serializer, delegating to the generated
     * serializer.
     */
    override fun serialize(encoder: Encoder, value: Navigation.Value) {
        encoder.encodeSerializableValue(Navigation.Value.serializer(), value)
    }
}
