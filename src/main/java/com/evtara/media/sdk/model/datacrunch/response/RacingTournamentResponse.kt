package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import kotlinx.serialization.Serializable

/**
 * A racing tournament from DataCrunch: its events (races and qualifying sessions), each with the
 * drivers' results in playerEventStatsList.
 */
@Serializable
data class RacingTournamentResponse(
    val events: List<SealedGameEventStatus.GameStatusEvent>? = null,
)
