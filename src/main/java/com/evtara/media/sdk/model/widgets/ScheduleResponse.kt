/*
 * Decodes a schedule's game status events; a missing events key yields an empty list.
 */
package com.evtara.media.sdk.model.widgets

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import kotlinx.serialization.Serializable

@Serializable
data class ScheduleResponse(
    val events: List<SealedGameEventStatus.GameStatusEvent> = listOf(),
)
