package com.evtara.media.sdk.model.datacrunch.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * Encoded and decoded as a plain GamePlay object, so the wrapper adds no fields of its own.
 */
@Serializable(with = PlayWithJsonObjectSerializer::class)
data class PlayWithJsonObject(val play: GamePlay): java.io.Serializable, SealedScoringSummaryPlay {
    // JSON form of the play, built from the play each time it is read
    val jsonObject: JsonObject
        get() = Json.parseToJsonElement(Json.encodeToString(GamePlay.serializer(), play)) as JsonObject

    override val goal: Boolean?
        get() = play.goal

    override val isShootout: Boolean
        get() = play.isShootout
}
