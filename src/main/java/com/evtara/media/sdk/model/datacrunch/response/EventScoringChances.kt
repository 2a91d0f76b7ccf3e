/*
 * Holds the away and home scoring chances, read from the JSON keys "Away" and "Home".
 */
package com.evtara.media.sdk.model.datacrunch.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventScoringChances(
    @SerialName("Away")
    val away: CompetitorScoringChances,
    @SerialName("Home")
    val home: CompetitorScoringChances
)
