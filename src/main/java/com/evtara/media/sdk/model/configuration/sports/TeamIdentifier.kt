package com.evtara.media.sdk.model.configuration.sports

import java.io.Serializable

/**
 * An identifier for a team, with its DataCrunch competitor id and its league when known.
 */
data class TeamIdentifier(
    val id: String,
    val competitorId: Int?,
    val leagueDatacrunchId: String? = null,
) : SportIdentifier, Serializable {

    override val identifier: String = "TeamIdentifier:$id"
}
