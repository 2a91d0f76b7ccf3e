/*
 * Builds a PlayerIdentifier from a Player, using the league abbreviation supplied by the caller.
 */
@file:JvmName("PlayerIdentifierKt")

package com.evtara.media.sdk.model.configuration.sports

import com.evtara.media.sdk.model.datacrunch.Player

fun Player.toPlayerIdentifier(leagueAbbr: String?): PlayerIdentifier {
    return PlayerIdentifier(
        playerId,
        seoIdentifier,
        competitorId,
        leagueAbbr
    )
}
