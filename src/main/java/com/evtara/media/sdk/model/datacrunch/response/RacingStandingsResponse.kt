package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.configuration.LocalizeText
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A racing series' driver standings: each driver's rank, team, car number and points, and the
 * finishing position (English and French text) and points of each round.
 */
@Serializable
data class RacingStandingsResponse(
    val standings: List<DriverStanding> = emptyList(),
) {
    @Serializable
    data class DriverStanding(
        val driverSeoId: String? = null,
        val rank: Int? = null,
        val teamSeoId: String? = null,
        val shortName: String? = null,
        val totalPoints: Int? = null,
        val number: Int? = null,
        val eventResults: List<EventResult> = emptyList(),
    ) {
        @Serializable
        data class EventResult(
            val round: Int? = null,
            val points: Int? = null,
            private val position: String? = null,
            private val positionFr: String? = null,
        ) {
            @Transient
            val localizedPosition = LocalizeText(position.orDefault(), positionFr.orDefault(position.orEmpty()))
        }
    }
}
