package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier

/**
 * One leader of a statistic, as the leaders widget and the league leaders section show it: the
 * player, their team's logo and colour, the statistic and, in league leaders, the player's rank.
 */
data class LeaderData(
    val playerImageUrl: String? = null,
    val playerIdentifier: PlayerIdentifier? = null,
    val teamLogoUrl: String? = null,
    val color: String? = null,
    val position: String? = null,
    val number: String? = null,
    val firstName: String = "",
    val lastName: String = "",
    val statName: String? = null,
    val statValue: String? = null,
    val rank: Int? = null,
)
