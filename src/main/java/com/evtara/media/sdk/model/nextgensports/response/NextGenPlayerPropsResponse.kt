/*
 * Holds a serializable player-props response and maps its raw status text to an EventStatus value
 * when the object is created.
 */
package com.evtara.media.sdk.model.nextgensports.response

import com.evtara.media.sdk.model.nextgensports.EventStatus
import kotlinx.serialization.Serializable

@Serializable
data class NextGenPlayerPropsResponse(
    val eventId: Double,
    val eventStatus: String? = null,
    val type: String,
    val playerProps: List<NextGenPlayerProp>,
) {

    // First status with a key matching eventStatus, ignoring case
    val status: EventStatus? = if (eventStatus == null) {
        null
    } else {
        // Yields null when no key matches, so an unrecognized status string ends up the same as a
        // missing one.
        EventStatus.values().find { s -> s.keys.any { k -> k.equals(eventStatus, true) } }
    }
}
