package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.Player
import com.evtara.media.sdk.model.nextgensports.response.NextGenLeaguePlayerBiosResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerBioResponse
import kotlinx.serialization.Serializable

/**
 * One team of a league with its players, as DataCrunch lists the league's rosters.
 */
@Serializable
data class LeaguePlayerBiosResponse(
    val competitor: Competitor,
    val players: List<Player>? = null,
)

/**
 * The rosters in the Next Gen shape the player pages read: each player's identity, number, team and position; a player
 * with no team id takes the team's.
 */
fun List<LeaguePlayerBiosResponse>.toNextGen(): List<NextGenLeaguePlayerBiosResponse> = map { team ->
    NextGenLeaguePlayerBiosResponse(
        competitor = team.competitor,
        players = team.players?.map { player ->
            NextGenPlayerBioResponse(
                playerId = player.playerId,
                seoIdentifier = player.seoIdentifier,
                firstName = player.firstName,
                lastName = player.lastName,
                number = player.number,
                competitorId = player.competitorId ?: team.competitor.competitorId,
                teamSeoIdentifier = player.teamSeoIdentifier,
                positionShort = player.positionShort,
                positionShortFr = player.positionShortFr,
            )
        },
    )
}
