/*
 * Builds a BettingSlipConfiguration from a JSON object key by key, filling most absent values with
 * defaults instead of failing. Only the tutorial goes through a serializer built from this
 * serializer's platform and form factor, while the other nested values use their generated
 * serializers. No check in this method throws for a missing key. An empty object therefore yields
 * enabled false, an empty league list and the EMPTY placeholders, with null for empty content,
 * foot notes and tutorial. Encoding uses the generated serializer.
 */
package com.evtara.media.sdk.model.configuration.serializer

import com.evtara.media.sdk.model.configuration.BettingSlipConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.BettingConfirmationDialogConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.FanDuelLinksConfiguration
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.platform.Platform

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

internal class BetSlipConfigurationSerializer(
    platform: Platform,
    formFactor: FormFactor,
) : OverrideSerializer<BettingSlipConfiguration>(platform, formFactor) {
    private companion object {
        const val EMPTY_CONTENT = "emptyContent"
        const val FOOT_NOTES = "footNotes"
        const val ENABLED = "enabled"
        const val LINKS_CONFIGURATION = "linksConfiguration"
        const val SPONSOR_DIALOG = "sponsorDialog"
        const val BETTING_LEAGUES = "bettingLeagues"
        const val SETTINGS_LEARN_MORE = "settingsLearnMore"
        const val BET_SLIP_TUTORIAL = "betSlipTutorial"
    }

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("BetSlipConfigurationSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): BettingSlipConfiguration {
        // This requires the Json format. The Json instance is passed to each nested read so they
        // all share its settings.
        val jsonDecoder = decoder as JsonDecoder
        val json = jsonDecoder.json
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject

        // Built before the reads and used only for the tutorial key, so that nested object is read
        // with the same platform and form factor as this serializer.
        val tutorialConfigurationSerializer = TutorialConfigurationSerializer(
            platform = platform,
            formFactor = formFactor,
        )

        // There is no fallback here: emptyContent stays null when the helper returns null, and the
        // constructor accepts that.
        val emptyContent = jsonObject.deserializeJsonObject(
            key = EMPTY_CONTENT,
            json = json,
            serializer = BettingSlipConfiguration.EmptyContent.serializer(),
        )
        val footNotes = jsonObject.deserializePrimitiveString(key = FOOT_NOTES)
        // A null result means disabled. For example, {"enabled": true} gives true, while {} gives
        // false.
        val enabled = jsonObject.deserializePrimitiveBool(key = ENABLED) ?: false
        // Absent links and sponsor-dialog values fall back to each type's EMPTY value rather than
        // null, so code reading the result needs no null check for these two fields.
        val linksConfiguration = jsonObject.deserializeJsonObject(
            key = LINKS_CONFIGURATION,
            json = json,
            serializer = FanDuelLinksConfiguration.serializer(),
        ) ?: FanDuelLinksConfiguration.EMPTY
        val sponsorDialog = jsonObject.deserializeJsonObject(
            key = SPONSOR_DIALOG,
            json = json,
            serializer = BettingConfirmationDialogConfiguration.serializer(),
        ) ?: BettingConfirmationDialogConfiguration.EMPTY
        // A null array result becomes an empty list, so an absent key and a configuration with no
        // leagues produce the same value.
        val bettingLeagues = jsonObject.deserializeJsonArray(
            key = BETTING_LEAGUES,
            json = json,
            serializer = BettingSlipConfiguration.BettingLeague.serializer(),
        ) ?: emptyList()
        val settingLearnMore = jsonObject.deserializeJsonObject(
            key = SETTINGS_LEARN_MORE,
            json = json,
            serializer = BettingSlipConfiguration.SettingsLearnMore.serializer(),
        ) ?: BettingSlipConfiguration.SettingsLearnMore.EMPTY
        // Like emptyContent and footNotes, the tutorial stays nullable and gets no default.
        val tutorialConfiguration = jsonObject.deserializeJsonObject(
            key = BET_SLIP_TUTORIAL,
            json = json,
            serializer = tutorialConfigurationSerializer,
        )

        return BettingSlipConfiguration(
            emptyContent = emptyContent,
            footNotes = footNotes,
            enabled = enabled,
            linksConfiguration = linksConfiguration,
            sponsorDialog = sponsorDialog,
            bettingLeagues = bettingLeagues,
            settingsLearnMore = settingLearnMore,
            betSlipTutorial = tutorialConfiguration,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: BettingSlipConfiguration,
    ) {
        encoder.encodeSerializableValue(BettingSlipConfiguration.serializer(), value)
    }
}
