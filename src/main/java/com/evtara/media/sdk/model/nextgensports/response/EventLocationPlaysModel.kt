/*
 * Pairs the list of plays placed on the pitch for an event with its top and bottom competitors.
 */
package com.evtara.media.sdk.model.nextgensports.response

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class EventLocationPlaysModel(
    val topCompetitor: EventLocationPlay.Competitor,
    val bottomCompetitor: EventLocationPlay.Competitor,
    val plays: List<EventLocationPlay>
)
