package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.EventOdds
import kotlinx.serialization.Serializable

/**
 * Betting match-up of an event: each team's stats and its previous games against the spread, and
 * the event's current odds.
 */
@Serializable
data class MatchUpGamingResponse(
    val eventMatchUpGamingStats: EventMatchUpGamingStats,
    val eventOdds: EventOdds = EventOdds(),
) {
    @Serializable
    data class EventMatchUpGamingStats(
        val home: Team,
        val away: Team,
    ) {
        /**
         * @property stats The team's betting stats, by stat key.
         * @property spreadPreviousGames The team's last games, most recent first.
         */
        @Serializable
        data class Team(
            val competitor: Competitor,
            val stats: Map<String, String> = emptyMap(),
            val spreadPreviousGames: List<CompetitorEventSpread> = emptyList(),
        )

        /**
         * A previous game: its teams, final score and the odds it was played at.
         */
        @Serializable
        data class CompetitorEventSpread(
            val eventId: Int? = null,
            val homeCompetitorId: Int,
            val homeCompetitorSeoId: String,
            val awayCompetitorId: Int,
            val awayCompetitorSeoId: String,
            val homeScore: Int = 0,
            val awayScore: Int = 0,
            val eventOdds: EventOdds? = null,
        )
    }
}
