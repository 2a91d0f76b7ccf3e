/*
 * Deserializes an event's status, total time and minutes, with both sides' scoring chances read
 * from the JSON key "competitorScoringChances".
 */
package com.evtara.media.sdk.model.datacrunch.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventScoringChancesResponse(
    val eventStatus: String,
    val totalTime: Int,
    val minutes: Int,
    @SerialName("competitorScoringChances")
    val eventScoringChances: EventScoringChances
)
