package com.evtara.media.sdk.model.nextgensports.response

import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.model.datacrunch.Player
import com.evtara.media.sdk.model.nextgensports.DateTimeTzDeserializer
import korlibs.time.DateTimeTz
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A golf tournament's leaderboard: each player with the standing stats and a scorecard per round
 * (keyed by round). Stats keep the JSON names the stats table reads them by ("thru",
 * "roundScores" of {"round", "score"}).
 */
@Serializable
data class LeaderboardStandingsResponse(
    val playerList: List<LeaderboardStanding> = emptyList(),
) {

    @Serializable
    data class LeaderboardStanding(
        val player: LeaderboardPlayer,
        val stats: LeaderboardPlayerStats? = null,
        val scorecard: Map<String, Scorecard> = emptyMap(),
    )

    @Serializable
    data class LeaderboardPlayer(
        val playerId: String,
        val firstName: String = "",
        val lastName: String = "",
        val seoIdentifier: String = "",
        val countrySeoIdentifier: String? = null,
    ) {
        /** The player as the stats table names athletes; a playerId that isn't a number reads as -1. */
        fun toPlayer() = Player(
            playerId = playerId.toIntOrNull() ?: -1,
            firstName = firstName,
            lastName = lastName,
            seoIdentifier = seoIdentifier,
            country = countrySeoIdentifier.orEmpty(),
        )
    }

    /**
     * A player's standing: place, total and current-round scores (raw and as displayed, English
     * and French), holes played ("thru") or the tee-off time before starting, the starting hole
     * and the player's current round.
     */
    @Serializable
    data class LeaderboardPlayerStats(
        val place: String? = null,
        val placeDisplay: String? = null,
        val placeDisplayFr: String? = null,
        val scoreTotal: String? = null,
        val scoreTotalDisplay: String? = null,
        val scoreTotalDisplayFr: String? = null,
        val scoreCurrentDisplay: String? = null,
        val scoreCurrentDisplayFr: String? = null,
        val thru: String? = null,
        @Serializable(DateTimeTzDeserializer::class)
        val teeOffTimeGMT: DateTimeTz? = null,
        val startHole: String? = null,
        val round: String? = null,
        val status: String? = null,
        val roundScores: List<RoundScore> = emptyList(),
    )

    @Serializable
    data class RoundScore(
        val round: Int,
        val score: String,
    )

    /**
     * One round of a player's card: its name, its holes, the out (1-9) and in (10-18) totals when
     * given and the round's score; 0 means not played.
     */
    @Serializable
    data class Scorecard(
        val round: String = "",
        val isPlayoffRound: Boolean = false,
        val holes: List<GolfHole> = emptyList(),
        val outScorecard: Int? = null,
        val inScorecard: Int? = null,
        val score: Int = 0,
    ) {
        /** Whether any hole of the round has a score. */
        val hasPlayedRound: Boolean
            get() = holes.any { it.score != 0 }

        /**
         * One hole: its number, par and length, the player's strokes (0 until played) and the
         * result as named in English and French ("Birdie", "Oiselet"...).
         */
        @Serializable
        data class GolfHole(
            val hole: Int,
            val par: Int? = null,
            val yards: Int? = null,
            val score: Int = 0,
            private val result: String? = null,
            private val resultFr: String? = null,
        ) {
            @Transient
            val localizeResult = LocalizeText(result.orDefault(), resultFr.orDefault(result.orEmpty()))
        }
    }
}
