/*
 * Holds a player's numeric and SEO ids, an optional competitor id and an optional league
 * abbreviation. It can be serialized by both kotlinx.serialization and Java serialization, and it
 * fills URL templates with the player's values.
 */
package com.evtara.media.sdk.model.configuration.sports

import kotlinx.serialization.Serializable

@Serializable
data class PlayerIdentifier(
    val playerId: Int,
    val playerSeoId: String,
    val competitorId: Int?,
    val leagueAbbreviation: String? = null
) : SportIdentifier, java.io.Serializable {
    /**
     * The id and SEO id are joined with no separator. For example, 12 and "abc" give
     * "PlayerIdentifier:12abc".
     */
    override val identifier: String = "PlayerIdentifier:$playerId$playerSeoId"

    fun buildUrlFromTemplate(url: String,
                             eventTemplateUrlParams: EventTemplateUrlParams? = null,
                             league: TeamEntity.League? = null): String {
        // When the league or event params are null, their placeholders are replaced with empty
        // strings.
        return url
            .replace("{model.id}", playerId.toString())
            .replace("{model.seoIdentifier}", playerSeoId)
            .replace("{model.sportType}", league?.sportType?.customKey ?: "")
            .replace("{model.league.cmsId.datacrunch}", league?.cmsIdentifiers?.datacrunch ?: "")
            .replace("{eventId}", eventTemplateUrlParams?.eventId ?: "")
    }
}
