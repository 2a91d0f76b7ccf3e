/*
 * Converts a LeadersResponse into a NextGenTeamLeadersResponse, keeping the competitor and, per
 * category, only the first listed player, with that player's stats and identity fields merged into
 * one flat string map.
 */
@file:JvmName("LeadersResponseKt")

package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.model.nextgensports.response.NextGenTeamLeadersResponse

fun LeadersResponse.toNextGen(): NextGenTeamLeadersResponse {
    // Merges the player's stats with the player's identity fields
    fun LeadersResponse.PlayerWithStats.toPlayerStatsMap(): Map<String, String> {
        return buildMap {
            // Stats go in first, so any stat sharing a key with an identity field below is
            // overwritten, e.g. a stat under "number" is replaced.
            putAll(stats)
            put(LeadersResponse.PLAYER_ID, player.playerId.toString())
            put(LeadersResponse.FIRST_NAME, player.firstName)
            put(LeadersResponse.LAST_NAME, player.lastName)
            put(LeadersResponse.PLAYER_SEO_IDENTIFIER, player.seoIdentifier)
            // A null number becomes an empty string.
            put(LeadersResponse.NUMBER, player.number?.toString().orEmpty())
            put(LeadersResponse.POSITION, player.localizedPositionShort.get(Brands.TSN))
            put(LeadersResponse.POSITION_FR, player.localizedPositionShort.get(Brands.RDS))
        }
    }

    return NextGenTeamLeadersResponse(
        competitor = this@toNextGen.competitor,
        categories = this@toNextGen.playerStatsByCategory.mapNotNull {
            // An empty player list gives null here, so mapNotNull drops that category.
            it.value.firstOrNull()?.let { playerWithStats ->
                it.key to NextGenTeamLeadersResponse.Category(playerId = playerWithStats.player.playerId,
                    stats = playerWithStats.toPlayerStatsMap()
                )
            }
        }.toMap()
    )
}
