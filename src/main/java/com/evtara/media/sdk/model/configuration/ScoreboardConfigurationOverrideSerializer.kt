/*
 * Decodes a ScoreboardConfiguration from a JSON object field by field, so an override payload can
 * supply only some of the values. Four URL fields are required and raise SerializationException
 * when they are null. Every other field falls back to the value in a default-constructed
 * ScoreboardConfiguration. Encoding does not mirror this: it delegates to the class's generated
 * serializer. The platform and form factor are only passed on to the OverrideSerializer base.
 */
package com.evtara.media.sdk.model.configuration

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

class ScoreboardConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<ScoreboardConfiguration>(platform, formFactor) {

    /**
     * Describes the value as a string primitive, although deserialize reads a whole JSON object
     * directly and does not consult this descriptor.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "ScoreboardConfigurationOverrideSerializer",
        PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): ScoreboardConfiguration {
        // The cast throws ClassCastException with any decoder that is not a JSON decoder.
        // jsonObject throws IllegalArgumentException when the decoded element is not a JSON
        // object.
        val jsonDecoder = decoder as JsonDecoder
        val elem = jsonDecoder.decodeJsonElement().jsonObject
        val defaultScoreboardUrl =
            elem.deserializePrimitiveString("defaultScoreboardUrl")
        val defaultNextGenScoreboardUrl =
            elem.deserializePrimitiveString("defaultNextGenScoreboardUrl")
        val rollOverTime =
            elem.deserializePrimitiveString("rollOverTime")
        val alwaysDisplayManageFavourites =
            elem.deserializePrimitiveBool("alwaysDisplayManageFavourites")
        val nbPlayersToDisplay =
            elem.deserializePrimitiveInt("nbPlayersToDisplay")
        // List fields decode each element with the given item serializer and the decoder's own
        // Json instance, so that instance's settings and modules apply to the items.
        val displayPlaceForLeagueDatacrunchIds =
            elem.deserializeJsonArray(
                key = "displayPlaceForLeagueDatacrunchIds",
                json = jsonDecoder.json,
                itemSerializer = String.serializer(),
            )
        val leagueTabs =
            elem.deserializeJsonArray(
                key = "leagueTabs",
                json = jsonDecoder.json,
                itemSerializer = LeagueTab.serializer(),
            )
        // The nested variant is decoded with its generated serializer through the same Json
        // instance as the list fields.
        val highlightVariant =
            elem.deserializeJsonObject(
                key = "highlightVariant",
                serializer = ScoreboardConfiguration.HighlightButtonVariant.serializer(),
                json = jsonDecoder.json,
            )
        val gameHighlightTag =
            elem.deserializePrimitiveString("gameHighlightTag")
        val scheduleUrl =
            elem.deserializePrimitiveString("scheduleUrl")
        val nextGenScheduleUrl =
            elem.deserializePrimitiveString("nextGenScheduleUrl")

        // Built once, so each optional field falls back to the constructor's default. For example,
        // a payload without nbPlayersToDisplay takes defaultConfig.nbPlayersToDisplay.
        val defaultConfig = ScoreboardConfiguration()

        // defaultScoreboardUrl, defaultNextGenScoreboardUrl, scheduleUrl and nextGenScheduleUrl
        // have no fallback. A null result for any of them aborts decoding with a message-less
        // SerializationException, even though ScoreboardConfiguration() can be built without them.
        return ScoreboardConfiguration(
            defaultScoreboardUrl = defaultScoreboardUrl ?: throw SerializationException(),
            defaultNextGenScoreboardUrl = defaultNextGenScoreboardUrl
                ?: throw SerializationException(),
            rollOverTime = rollOverTime ?: defaultConfig.rollOverTime,
            alwaysDisplayManageFavourites = alwaysDisplayManageFavourites
                ?: defaultConfig.alwaysDisplayManageFavourites,
            nbPlayersToDisplay = nbPlayersToDisplay
                ?: defaultConfig.nbPlayersToDisplay,
            displayPlaceForLeagueDatacrunchIds = displayPlaceForLeagueDatacrunchIds
                ?: defaultConfig.displayPlaceForLeagueDatacrunchIds,
            leagueTabs = leagueTabs
                ?: defaultConfig.leagueTabs,
            highlightVariant = highlightVariant
                ?: defaultConfig.highlightVariant,
            gameHighlightTag = gameHighlightTag
                ?: defaultConfig.gameHighlightTag,
            scheduleUrl = scheduleUrl
                ?: throw SerializationException(),
            nextGenScheduleUrl = nextGenScheduleUrl
                ?: throw SerializationException(),
        )
    }

    /**
     * Writes through the generated ScoreboardConfiguration serializer rather than this class's
     * string descriptor, so the encoded shape is whatever that serializer produces.
     */
    override fun serialize(encoder: Encoder, value: ScoreboardConfiguration) =
        encoder.encodeSerializableValue(ScoreboardConfiguration.serializer(), value)
}
