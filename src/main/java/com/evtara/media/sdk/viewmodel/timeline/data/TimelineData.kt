/*
 * Immutable data classes describing a timeline: a nullable current position, an end position,
 * label markers and event-marking groups, each placed by a normalized float position. Each group
 * nests per-type event markings that carry a count and the ids they cover.
 */
package com.evtara.media.sdk.viewmodel.timeline.data

import com.evtara.media.sdk.model.nextgensports.response.NextGenEventTimelineResponse
import com.evtara.media.sdk.viewmodel.timeline.TimelineEventGroupsViewModel
import com.evtara.media.sdk.viewmodel.timeline.TimelineMarkerViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class TimelineData(
    val currentPosition: Int?,
    val endPosition: Int,
    val markers: List<Marker>,
    val eventGroups: List<EventMarkingGroup>
) {
    @Instrumented
    data class Marker(
        val normalizedPosition: Float,
        val label: String?,
        val style: TimelineMarkerViewModel.LabelStyle
    )

    @Instrumented
    data class EventMarkingGroup(
        val normalizedPosition: Float,
        val sideToDraw: TimelineEventGroupsViewModel.TeamSide,
        val events: List<EventMarking>
    ) {

        @Instrumented
        data class EventMarking(
            val type: NextGenEventTimelineResponse.TimelinePlay.EventType,
            val count: Int,
            val ids: List<String>
        )
    }

    companion object {
        /**
         * INVALID uses -1 for both positions and empty marker and group lists, so it can be told
         * apart from a timeline that has no current position, where that field is null.
         */
        val INVALID = TimelineData(- 1, - 1, listOf(), listOf())
    }

    /**
     * As a singleton object, every throw of TimelineDataError shares one instance with no message.
     */
    object TimelineDataError : Throwable()
}
