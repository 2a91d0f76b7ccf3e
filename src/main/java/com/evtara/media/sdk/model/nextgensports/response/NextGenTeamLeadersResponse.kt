/*
 * Models a serializable team-leaders payload: one competitor plus categories keyed by name, each
 * giving a player id and string stats. The companion holds a sentinel id and string key constants.
 */
package com.evtara.media.sdk.model.nextgensports.response

import com.evtara.media.sdk.model.datacrunch.Competitor
import kotlinx.serialization.Serializable

@Serializable
data class NextGenTeamLeadersResponse(
    val competitor: Competitor,
    val categories: Map<String, Category> = emptyMap()
) {

    @Serializable
    data class Category(
        val playerId: Int = INVALID_IDENTIFIER,
        val stats: Map<String, String>
    )

    companion object {
        const val INVALID_IDENTIFIER = -1
        const val PLAYER_ID = "playerId"
        const val SEO_IDENTIFIER = "seoIdentifier"
        const val PLAYER_SEO_IDENTIFIER = "playerSeoIdentifier"
        const val POSITION = "positionShort"
        const val POSITION_FR = "positionShortFr"
        const val FIRST_NAME = "firstName"
        const val LAST_NAME = "lastName"
        const val NUMBER = "number"
    }
}
