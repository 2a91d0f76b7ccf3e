package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent
import kotlinx.serialization.Serializable

/**
 * Derived status stays null when eventStatus is absent or matches no GameStatusEvent.Status key.
 */
@Serializable
data class PlayerPropsResponse(
    val eventId: String,
    val eventStatus: String? = null,
    val type: String,
    val playerProps: List<PlayerProp>
) {
    // First status that has a key equal to eventStatus, ignoring case
    val status = eventStatus?.let { raw ->
        GameStatusEvent.Status.values().firstOrNull { it.keys.any { key -> key.equals(raw, true) } }
    }
}
