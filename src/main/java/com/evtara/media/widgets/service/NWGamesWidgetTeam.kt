/*
 * Serializable pair of two required string ids describing one team.
 */
package com.evtara.media.widgets.service

import kotlinx.serialization.Serializable

@Serializable
data class NWGamesWidgetTeam(
    val identifier: String,
    val leagueDatacrunchId: String
)
