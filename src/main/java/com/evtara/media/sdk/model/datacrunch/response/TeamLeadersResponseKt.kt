package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.model.nextgensports.response.NextGenEventTeamLeadersResponse
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * A team's leaders of an event in the Next Gen form: each category's first player, with his stats as text and who he is
 * (id, names, seo identifier) under the keys the Next Gen feed uses. Categories without a player are dropped.
 */
fun TeamLeadersResponse.Team.toNextGen() = NextGenEventTeamLeadersResponse.Team(
    competitor = competitor,
    categories = playerStatsByCategory.mapNotNull { (category, leaders) ->
        leaders.firstOrNull()?.let { leader ->
            category to NextGenEventTeamLeadersResponse.Team.Category(
                playerId = leader.player?.playerId,
                stats = buildMap {
                    leader.stats?.forEach { (key, value) -> (value as? JsonPrimitive)?.contentOrNull?.let { put(key, it) } }
                    leader.player?.let { player ->
                        put(LeadersResponse.PLAYER_ID, player.playerId.toString())
                        put(LeadersResponse.FIRST_NAME, player.firstName)
                        put(LeadersResponse.LAST_NAME, player.lastName)
                        put(LeadersResponse.PLAYER_SEO_IDENTIFIER, player.seoIdentifier)
                    }
                },
            )
        }
    }.toMap(),
)
