/*
 * Turns a JSON object into a NavigationMenu by reading its two section arrays with
 * deserializeJsonArray. It writes a menu back out through the NavigationMenu serializer. The
 * platform and form factor go straight to the OverrideSerializer base.
 */
package com.evtara.media.sdk.model.configuration.navigation.menu

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

/**
 * Reads a [NavigationMenu] from a JSON object; both "sections" and "topSections" must be present.
 */
@Instrumented
class NavigationMenuOverrideSerializer(platform: ConfigOverridePlatform, formFactor: ConfigOverrideFormFactor) :
    OverrideSerializer<NavigationMenu>(platform, formFactor) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("NavigationMenuOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): NavigationMenu {
        // This cast throws ClassCastException when the decoder is not a JSON decoder, so the
        // serializer only works with the Json format.
        decoder as JsonDecoder
        // jsonObject throws IllegalArgumentException when the element is not a JSON object, such
        // as an array or null.
        val jsonObj = decoder.decodeJsonElement().jsonObject

        val sections: List<MenuSection>? =
            jsonObj.deserializeJsonArray("sections", decoder.json, MenuSection.serializer())
        val topSections: List<MenuSection>? =
            jsonObj.deserializeJsonArray("topSections", decoder.json, MenuSection.serializer())

        val default = NavigationMenu()
        // Sections is checked first, so when both reads are null the exception comes from it.
        return NavigationMenu(
            sections ?: throw SerializationException(),
            topSections ?: throw SerializationException()
        )
    }

    /**
     * The output uses the same "sections" and "topSections" keys that deserialize reads.
     */
    override fun serialize(encoder: Encoder, value: NavigationMenu) {
        encoder.encodeSerializableValue(NavigationMenu.serializer(), value)
    }
}
