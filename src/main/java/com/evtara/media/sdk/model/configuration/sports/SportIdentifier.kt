package com.evtara.media.sdk.model.configuration.sports

import java.io.Serializable

/**
 * Identifies what a sports page is about: a league, a league season, a team, a player or an event.
 */
sealed interface SportIdentifier : Serializable {
    /** A key unique to the identified entity, such as "TeamIdentifier:tor". */
    val identifier: String
}
