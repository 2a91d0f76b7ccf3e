package com.evtara.media.sdk.model.nextgensports

import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.configuration.LocalizeText
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * One driver of a next-gen racing event, as the event's competitor list sends it: the standing
 * (actualPosition), the grid position, laps done and the race time (English and French).
 */
@Serializable
data class NextGenRacingTournamentCompetitor(
    val playerId: Int,
    val firstName: String? = null,
    val lastName: String? = null,
    val playerSeoIdentifier: String? = null,
    val teamName: String? = null,
    val teamSeoIdentifier: String? = null,
    val number: Double? = null,
    val actualPosition: Int? = null,
    val position: Int? = null,
    val laps: Int? = null,
    private val time: String? = null,
    private val timeFr: String? = null,
) {
    @Transient
    val localizedTime = LocalizeText(time.orDefault(), timeFr.orDefault(time.orEmpty()))
}
