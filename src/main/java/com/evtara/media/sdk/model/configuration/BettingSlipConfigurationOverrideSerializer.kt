/*
 * Decodes a betting-slip configuration from a JSON object one key at a time. Whenever a base-class
 * helper returns null, that field falls back to the value of a default-constructed
 * BettingSlipConfiguration. The nested tutorial is decoded by its own override serializer, built
 * with this serializer's platform and form factor. Encoding skips the per-key logic and delegates
 * to the generated serializer.
 */
package com.evtara.media.sdk.model.configuration

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import com.evtara.media.sdk.model.configuration.sports.widgets.BettingConfirmationDialogConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.FanDuelLinksConfiguration
import com.evtara.media.sdk.model.configuration.tutorial.TutorialConfigurationOverrideSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * platform and formFactor are handed to the OverrideSerializer base, which also makes them
 * readable inside deserialize for building the nested tutorial serializer.
 */
class BettingSlipConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<BettingSlipConfiguration>(platform, formFactor) {
    /**
     * deserialize reads a JsonElement directly and serialize delegates to the generated
     * serializer, so neither method uses this string descriptor to shape its data.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "BettingSlipConfigurationOverrideSerializer",
        PrimitiveKind.STRING,
    )

    /**
     * Works only with JSON. Any other decoder fails the cast with ClassCastException, and a root
     * element that is not an object makes jsonObject throw. Keys not named below are ignored.
     */
    override fun deserialize(decoder: Decoder): BettingSlipConfiguration = (decoder as JsonDecoder).let { d ->
        val json: JsonObject = d.decodeJsonElement().jsonObject

        // One fresh instance supplies every fallback. For example, input {"enabled": false} yields
        // an object whose other seven fields equal this default's, with only enabled changed,
        // provided the helpers return null for absent keys.
        val default = BettingSlipConfiguration()
        // betSlipTutorial is the only field decoded through an override serializer rather than a
        // generated one, so platform- and form-factor-specific handling applies inside that nested
        // object.
        BettingSlipConfiguration(
            emptyContent = deserializeJsonObject(
                jsonObject = json,
                key = "emptyContent",
                json = d.json,
                deserializer = BettingSlipConfiguration.EmptyContent.serializer(),
            ) ?: default.emptyContent,

            footNotes = deserializePrimitiveString(
                jsonObject = json,
                key = "footNotes",
            ) ?: default.footNotes,

            enabled = deserializePrimitiveBool(
                jsonObject = json,
                key = "enabled",
            ) ?: default.enabled,

            linksConfiguration = deserializeJsonObject(
                jsonObject = json,
                key = "linksConfiguration",
                json = d.json,
                deserializer = FanDuelLinksConfiguration.serializer(),
            ) ?: default.linksConfiguration,

            sponsorDialog = deserializeJsonObject(
                jsonObject = json,
                key = "sponsorDialog",
                json = d.json,
                deserializer = BettingConfirmationDialogConfiguration.serializer(),
            ) ?: default.sponsorDialog,

            bettingLeagues = deserializeJsonArray(
                jsonObject = json,
                key = "bettingLeagues",
                json = d.json,
                deserializer = BettingSlipConfiguration.BettingLeague.serializer(),
            ) ?: default.bettingLeagues,

            settingsLearnMore = deserializeJsonObject(
                jsonObject = json,
                key = "settingsLearnMore",
                json = d.json,
                deserializer = BettingSlipConfiguration.SettingsLearnMore.serializer(),
            ) ?: default.settingsLearnMore,

            betSlipTutorial = deserializeJsonObject(
                jsonObject = json,
                key = "betSlipTutorial",
                json = d.json,
                deserializer = TutorialConfigurationOverrideSerializer(
                    platform = platform,
                    formFactor = formFactor,
                ),
            ) ?: default.betSlipTutorial,
        )
    }

    /**
     * Writes the whole object with the generated serializer, not this one, so output has the full
     * generated structure and none of the per-key fallback logic above.
     */
    override fun serialize(
        encoder: Encoder,
        value: BettingSlipConfiguration
    ) = encoder.encodeSerializableValue(
        serializer = BettingSlipConfiguration.serializer(),
        value = value,
    )
}
