package com.evtara.media.sdk.viewmodel.widgets.advancedbetting

import com.evtara.media.sdk.model.configuration.sports.TeamEntity

/**
 * One row of the advanced betting slip: a competitor (or the draw) and its bet tiles.
 */
data class BettingSlipRowViewData(
    val competitorName: String,
    val imageUrl: String?,
    val betItems: List<BetItem>,
    val competitorId: String,
    val teamEntity: TeamEntity? = null
)
