/*
 * Holds serializable home and away starting lineups and converts them to a
 * NextGenStartingLineupResponse. The conversion keeps each competitor's id, SEO identifier and
 * primary color, and at most one starter per side. It orders the two sides by the sport's
 * home-team-second setting.
 */
package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.Player
import com.evtara.media.sdk.model.nextgensports.response.NextGenStartingLineupResponse
import kotlinx.serialization.Serializable

@Serializable
data class StartingLineupResponse(
    val home: StartingLineup,
    val away: StartingLineup
) {
    @Serializable
    data class StartingLineup(
        val competitor: Competitor,
        val playerStatsByCategory: PlayerStatsByCategory
    )

    /**
     * Entries in starter may be null. The conversion reads only the first entry.
     */
    @Serializable
    data class PlayerStatsByCategory(
        val starter: List<Starter?>
    ) {
        @Serializable
        data class Starter(
            val player: Player,
            val stats: Map<String, String>
        )
    }

    fun toNextGen(sport: Sport): NextGenStartingLineupResponse {
        fun toCompetitorLineup(lineup: StartingLineup) =
            NextGenStartingLineupResponse.CompetitorLineup(
                lineup.competitor.competitorId,
                lineup.competitor.seoIdentifier,
                lineup.playerStatsByCategory.starter.firstOrNull()?.let {
                    // An empty starter list or a null first entry yields a null starter for that
                    // competitor.
                    NextGenStartingLineupResponse.Starter(
                        it.player,
                        it.stats
                    )
                },
                lineup.competitor.primaryColor
            )

        // When isHomeTeamSecond is true, away fills the first slot of the result; otherwise home
        // does.
        val (lineup1, lineup2) = when (sport.isHomeTeamSecond()) {
            true -> away to home
            false -> home to away
        }

        return NextGenStartingLineupResponse(
            toCompetitorLineup(lineup1),
            toCompetitorLineup(lineup2)
        )
    }
}
