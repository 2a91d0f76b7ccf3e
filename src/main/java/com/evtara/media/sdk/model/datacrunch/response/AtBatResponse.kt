/*
 * Converts a deserialized at-bat snapshot (count, outs, both competitors, pitcher and batters with
 * their stat maps) into a NextGenAtBatResponse for a given sport. The conversion orders the
 * competitors as top and bottom and pairs each player with its stats map through a private
 * extension.
 */
package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.Player
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys awayCompetitor and homeCompetitor fill away and home; next and previous batters
 * default to null with empty stats, so payloads without them still deserialize.
 */
@Serializable
data class AtBatResponse(
    val balls: Int,
    val strikes: Int,
    val outs: Int,
    @SerialName("awayCompetitor") val away: Competitor,
    @SerialName("homeCompetitor") val home: Competitor,
    val pitcher: Player,
    val pitcherStats: Map<String, String>,
    val batter: Player,
    val batterStats: Map<String, String>,
    val nextBatter: Player? = null,
    val nextBatterStats: Map<String, String> = emptyMap(),
    val previousBatter: Player? = null,
    val previousBatterStats: Map<String, String> = emptyMap(),
) {

    fun toNextGen(sport: Sport): NextGenAtBatResponse {
        // The competitor listed first depends on whether the sport lists the home team second.
        val (top, bottom) = if (sport.isHomeTeamSecond())
            // When isHomeTeamSecond() is true, away becomes top and home becomes bottom; otherwise
            // the order is reversed.
            away to home
        else
            home to away

        return NextGenAtBatResponse(
            balls = balls,
            strikes = strikes,
            outs = outs,
            top = top,
            bottom = bottom,
            pitcher = pitcher.toPlayerWithStats(pitcherStats),
            batter = batter.toPlayerWithStats(batterStats),
            nextBatter = nextBatter?.toPlayerWithStats(nextBatterStats),
            previousBatter = previousBatter?.toPlayerWithStats(previousBatterStats),
        )
    }

    /**
     * Copies the listed Player fields unchanged and attaches the given stats map.
     */
    private fun Player.toPlayerWithStats(stats: Map<String, String>) = NextGenAtBatResponse.PlayerWithStats(
        playerId = playerId,
        firstName = firstName,
        lastName = lastName,
        seoIdentifier = seoIdentifier,
        displayName = displayName,
        number = number,
        competitorId = competitorId,
        country = country,
        teamSeoIdentifier = teamSeoIdentifier,
        amateur = amateur,
        stats = stats,
    )
}
