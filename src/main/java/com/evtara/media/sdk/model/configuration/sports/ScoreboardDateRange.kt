/*
 * Scoreboard date span, serialized as the lowercase names "day" or "week".
 */
package com.evtara.media.sdk.model.configuration.sports

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ScoreboardDateRange {
    @SerialName("day") DAY,
    @SerialName("week") WEEK
}
