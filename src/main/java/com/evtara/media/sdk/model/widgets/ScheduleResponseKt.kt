package com.evtara.media.sdk.model.widgets

import com.evtara.media.sdk.model.nextgensports.response.NextGenScheduleResponse

/**
 * With no events, the nested maps still hold one empty list.
 */
internal fun ScheduleResponse.toNextGen(isHomeTeamSecond : Boolean) : NextGenScheduleResponse {
    // The converted events are nested under empty keys on both map levels
    return NextGenScheduleResponse(
        mapOf("" to mapOf("" to events.map { it.toNextGen(isHomeTeamSecond) }))
    )
}
