/*
 * Decodes ScoreboardConfiguration from a JSON object, reading each key through the shared
 * primitive and array lookup helpers and filling most absent fields with fixed defaults. Only
 * defaultGameScoreWebUrl is required, and rollOverTime is the one other field left nullable.
 * Counts, flags, lists and template URLs fall back to built-in values, so an object carrying just
 * the required key still decodes. Encoding delegates to the generated ScoreboardConfiguration
 * serializer and ignores the key constants.
 */
package com.evtara.media.sdk.model.configuration.serializer

import com.evtara.media.sdk.model.configuration.LeagueTab
import com.evtara.media.sdk.model.configuration.ScoreboardConfiguration
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.platform.Platform
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

internal class ScoreboardConfigurationSerializer(
    platform: Platform,
    formFactor: FormFactor
) : OverrideSerializer<ScoreboardConfiguration>(platform, formFactor) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ScoreboardConfigurationSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ScoreboardConfiguration {
        val jsonDecoder = decoder as JsonDecoder
        val json = jsonDecoder.json
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject
        // The constant DEFAULT_SCHEDULE_URL holds the defaultScoreboardUrl key; an absent value
        // becomes an empty string rather than null.
        val defaultScoreboardUrl = jsonObject.deserializePrimitiveString(DEFAULT_SCHEDULE_URL) ?: ""
        val defaultGameScoreWebUrl =
            jsonObject.deserializePrimitiveString(DEFAULT_GAME_SCORE_WEB_URL)
        val rollOverTime = jsonObject.deserializePrimitiveString(ROLLOVER_TIME)
        val alwaysDisplayManageFavourites =
            jsonObject.deserializePrimitiveBool(DISPLAY_MANAGE_FAVOURITES) ?: false
        // List elements are decoded with the String serializer and the decoder's Json instance; an
        // absent array becomes an empty list.
        val displayPlaceForLeagueDatacrunchIds =
            jsonObject.deserializeJsonArray(DISPLAY_PLACE_FOR_LEAGUE_DATACRUNCH_IDS, json, String.serializer())
                ?: emptyList()
        // Falls back to 10 players when the key yields no Int.
        val nbPlayersToDisplay = jsonObject.deserializePrimitiveInt(NB_PLAYERS_TO_DISPLAY) ?: 10
        // Both template defaults keep the {seoId} and {dynamicSize} placeholders verbatim; nothing
        // in this serializer substitutes them.
        val imageTemplateUrl = jsonObject.deserializePrimitiveString(IMAGE_TEMPLATE_URL)
            ?: "https://images.example/ImageProvider/AssetImage?seoid={seoId}&{dynamicSize}"
        val teamTemplateUrl = jsonObject.deserializePrimitiveString(TEAM_TEMPLATE_URL)
            ?: "https://images.example/ImageProvider/TeamLogo?seoid={seoId}&{dynamicSize}"
        // Each element goes through the generated LeagueTab serializer, and an absent array
        // becomes an empty list.
        val leagueTabs = jsonObject.deserializeJsonArray(
            LEAGUE_TABS,
            json,
            LeagueTab.serializer()
        ) ?: emptyList()
        val scheduleUrl = jsonObject.deserializePrimitiveString(SCHEDULE_URL) ?: ""

        // Worked case: {"defaultGameScoreWebUrl":"u"} passes this check and yields empty URL
        // strings, false, 10 players, both template defaults and empty lists. Without that key,
        // decoding fails here after every other lookup has run.
        if (defaultGameScoreWebUrl !is String) {
            throw SerializationException("$DEFAULT_GAME_SCORE_WEB_URL is not a valid String")
        }

        // The required defaultGameScoreWebUrl is passed as the webGame property; the other
        // properties match their key names.
        return ScoreboardConfiguration(
            defaultScoreboardUrl = defaultScoreboardUrl,
            webGame = defaultGameScoreWebUrl,
            rollOverTime = rollOverTime,
            alwaysDisplayManageFavourites = alwaysDisplayManageFavourites,
            nbPlayersToDisplay = nbPlayersToDisplay,
            displayPlaceForLeagueDatacrunchIds = displayPlaceForLeagueDatacrunchIds,
            imageTemplateUrl = imageTemplateUrl,
            teamTemplateUrl = teamTemplateUrl,
            leagueTabs = leagueTabs,
            scheduleUrl = scheduleUrl
        )
    }

    override fun serialize(encoder: Encoder, value: ScoreboardConfiguration) =
        encoder.encodeSerializableValue(ScoreboardConfiguration.serializer(), value)

    private companion object {
        // Keys read from the incoming object only; serialize does not use them.
        @Deprecated("Eligible for removal")
        const val DEFAULT_SCHEDULE_URL = "defaultScoreboardUrl"

        @Deprecated("Eligible for removal")
        const val DISPLAY_MANAGE_FAVOURITES = "alwaysDisplayManageFavourites"

        @Deprecated("Eligible for removal")
        const val ROLLOVER_TIME = "rollOverTime"

        @Deprecated("Eligible for removal")
        const val DISPLAY_PLACE_FOR_LEAGUE_DATACRUNCH_IDS =
            "displayPlaceForLeagueDatacrunchIds"

        @Deprecated("Eligible for removal")
        const val NB_PLAYERS_TO_DISPLAY = "nbPlayersToDisplay"

        @Deprecated("Eligible for removal")
        const val LEAGUE_TABS = "leagueTabs"

        @Deprecated("Eligible for removal")
        const val IMAGE_TEMPLATE_URL = "imageTemplateUrl"

        @Deprecated("Eligible for removal")
        const val TEAM_TEMPLATE_URL = "teamTemplateUrl"

        @Deprecated("Eligible for removal")
        const val DEFAULT_GAME_SCORE_WEB_URL = "defaultGameScoreWebUrl"

        @Deprecated("Eligible for removal")
        const val SCHEDULE_URL = "scheduleUrl"
    }
}
