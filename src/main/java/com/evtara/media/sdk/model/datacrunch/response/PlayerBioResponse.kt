package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerBioResponse
import kotlinx.serialization.Serializable

/**
 * A player's bio as DataCrunch sends it: name, number, team, and the position, birthplace and draft texts in English
 * and French.
 */
@Serializable
data class PlayerBioResponse(
    val playerId: Int,
    val seoIdentifier: String = "",
    val firstName: String? = null,
    val lastName: String? = null,
    val number: Int? = null,
    val competitorId: Int? = null,
    val teamSeoIdentifier: String? = null,
    val teamSeoIdentifierFr: String? = null,
    val positionShort: String? = null,
    val positionShortFr: String? = null,
    val birthPlace: String? = null,
    val birthPlaceFr: String? = null,
    val draftInfo: String? = null,
    val draftInfoFr: String? = null,
) {
    /** The same bio in the Next Gen form the player page header reads. */
    fun toNextGen() = NextGenPlayerBioResponse(
        playerId, seoIdentifier, firstName, lastName, number, competitorId, teamSeoIdentifier, teamSeoIdentifierFr,
        positionShort, positionShortFr, birthPlace, birthPlaceFr, draftInfo, draftInfoFr,
    )
}
