/*
 * Fields shared by soccer play events such as SoccerCard, serializable as a sealed type.
 */
package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.datacrunch.Player

@kotlinx.serialization.Serializable
sealed interface SoccerPlay {
    val player: Player?
    val competitorId: Int?
    val formattedTime: String?
    val time: String?
    val half: Int?
}
