/*
 * Reads a NavigationMenu from a JSON object whose section lists sit under the keys sections and
 * topSections. Each list is decoded as MenuSection items through the inherited array helper. Both
 * lists are mandatory: a null for either becomes a SerializationException that names the key.
 * Writing skips these keys and hands the value to NavigationMenu's generated serializer, and
 * NavigationValueSerializer builds this serializer to decode its menu key.
 */
package com.evtara.media.sdk.model.configuration.navigation.serializer

import com.evtara.media.sdk.model.configuration.navigation.menu.MenuSection
import com.evtara.media.sdk.model.configuration.navigation.menu.NavigationMenu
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

internal class NavigationMenuSerializer(platform: Platform, formFactor: FormFactor) :
    OverrideSerializer<NavigationMenu>(platform, formFactor) {
    private companion object {
        /**
         * BOTTOM_SECTIONS holds the key sections and TOP_SECTIONS holds topSections; these strings
         * are both looked up and quoted in the error messages.
         */
        @Deprecated(message = "sections has been replaced by bottomSections")
        const val BOTTOM_SECTIONS = "sections"

        @Deprecated(message = "topSections has been replaced by navItems")
        const val TOP_SECTIONS = "topSections"
    }

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            "NavigationMenuSerializer",
            PrimitiveKind.STRING
        )

    override fun deserialize(decoder: Decoder): NavigationMenu {
        // A non-JSON decoder fails this cast with a ClassCastException, and a non-object element
        // fails on the jsonObject access.
        decoder as JsonDecoder
        val json = decoder.json
        val jsonObject = decoder.decodeJsonElement().jsonObject

        // Both sections are read before either is validated
        val bottomSections =
            jsonObject.deserializeJsonArray(
                key = BOTTOM_SECTIONS,
                json = json,
                serializer = MenuSection.serializer()
            )
        val topSections =
            jsonObject.deserializeJsonArray(
                key = TOP_SECTIONS,
                json = json,
                serializer = MenuSection.serializer()
            )

        // Kotlin evaluates arguments left to right, so when both lists are null the thrown message
        // names sections, not topSections. An empty list passes, because only null is rejected.
        return NavigationMenu(
            bottomSections =
                bottomSections ?: throw SerializationException("$BOTTOM_SECTIONS is not a valid List<MenuSection>"),
            topSections =
                topSections ?: throw SerializationException("$TOP_SECTIONS is not a valid List<MenuSection>")
        )
    }

    /**
     * Output goes through the generated serializer and does not use the key constants above.
     */
    override fun serialize(encoder: Encoder, value: NavigationMenu) {
        encoder.encodeSerializableValue(NavigationMenu.serializer(), value)
    }
}
