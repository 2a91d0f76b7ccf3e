/*
 * Holds an event id and its raw status string.
 */
package com.evtara.media.sdk.model.nextgensports.response

import com.evtara.media.sdk.model.nextgensports.EventStatus
import kotlinx.serialization.Serializable

@Serializable
data class NextGenTournamentStatus(
    val eventId: String,
    private val status: String
) {

    /**
     * Returns the first EventStatus entry, in declaration order, whose keys contain the raw
     * status, or UNKNOWN when none matches.
     */
    fun eventStatus(): EventStatus {
        return EventStatus.entries.firstOrNull {
            it.keys.contains(status)
        } ?: EventStatus.UNKNOWN
    }
}
