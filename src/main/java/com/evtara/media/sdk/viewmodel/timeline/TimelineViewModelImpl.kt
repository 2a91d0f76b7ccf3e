/*
 * Turns one stream of TimelineData into every part of the timeline view model. Each exposed
 * property is its own map over the same timelineData publisher, so each new TimelineData value
 * rebuilds the lines, indicator, markers, event groups and height from that value alone. The
 * mapping helpers in the companion object depend only on their arguments. Event building also
 * threads the selected-play stream and the selection callback into every event, and borrows the
 * instance's icon lookup.
 */
package com.evtara.media.sdk.viewmodel.timeline

import com.evtara.media.sdk.model.nextgensports.response.NextGenEventTimelineResponse
import com.evtara.media.sdk.resource.ZenvaZoColorResource
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.timeline.data.TimelineData
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class TimelineViewModelImpl(timelineData: Publisher<TimelineData>, selectedPlayId: Publisher<String>, onEventSelected: (eventId: String) -> Unit): MutableViewModel(), TimelineViewModel {
    override val pastLine: LineViewModel = LineViewModelImpl(timelineData.map { pastLineData(it) })
    override val futureLine: LineViewModel = LineViewModelImpl(timelineData.map { futureLineData(it) })
    override val progressIndicator = timelineData.map { progressIndicatorData(it) }
    override val markers: ListViewModel<TimelineMarkerViewModel> = MutableListViewModel<TimelineMarkerViewModel>().apply {
        elements = timelineData.map { buildMarkers(it) }
    }
    override val eventGroups: ListViewModel<TimelineEventGroupsViewModel> = MutableListViewModel<TimelineEventGroupsViewModel>().apply {
        elements = timelineData.map {
            buildEventGroups(
                this@TimelineViewModelImpl,
                selectedPlayId,
                onEventSelected,
                it
            )
        }
    }

    override val heightPixelUnits = timelineData.map { toHeightPixelUnits(it) }

    // region Private
    companion object {
        /**
         * The two lines split at currentPosition, read as 0 when null. The past line gets 0 and
         * currentPosition, the future line gets currentPosition and endPosition, and both get
         * endPosition last. With currentPosition 40 and endPosition 100, past is (0, 40, 100) and
         * future is (40, 100, 100). A null position gives past (0, 0, 100) and future (0, 100,
         * 100).
         */
        private fun futureLineData(data: TimelineData) = createLineData(
            ZenvaZoColorResource.TIMELINE_FUTURE_LINE,
            1,
            (data.currentPosition ?: 0),
            data.endPosition,
            data.endPosition
        )

        /**
         * Height is endPosition itself, one pixel unit per position unit; for example, endPosition
         * 90 gives 90 units.
         */
        private fun toHeightPixelUnits(data: TimelineData) = data.endPosition

        private fun pastLineData(data: TimelineData) = createLineData(
            ZenvaZoColorResource.TIMELINE_PAST_LINE,
            2,
            0,
            (data.currentPosition ?: 0),
            data.endPosition
        )

        /**
         * A null currentPosition yields position 0 with the boolean false, so a position of 0
         * alone does not tell a missing position from a real one; only the boolean does.
         */
        private fun progressIndicatorData(data: TimelineData) = ProgressIndicatorData(
            data.currentPosition ?: 0,
            data.currentPosition != null,
            ZenvaZoColorResource.TIMELINE_PROGRESS_INDICATOR
        )

        private fun buildMarkers(data: TimelineData): List<TimelineMarkerViewModel> {
            // A missing marker label becomes an empty string, so every marker view model receives
            // a non-null label.
            return data.markers.map { TimelineMarkerViewModelImpl(it.normalizedPosition, it.style, it.label ?: "") }
        }

        /**
         * Lives in the companion, so it takes the owning instance to reach its private
         * toImageResource. Every event in every group gets the same selectedPlayId publisher and
         * onEventSelected callback, and keeps its full list of ids. For example, two events in one
         * group hold the identical publisher and callback.
         */
        private fun buildEventGroups(
            impl: TimelineViewModelImpl,
            publisher: Publisher<String>,
            function: (eventId: String) -> Unit, data: TimelineData
        ): List<TimelineEventGroupsViewModel> {
            return data.eventGroups.map { eventGroup ->
                TimelineEventGroupsViewModelImpl(
                    eventGroup.normalizedPosition,
                    eventGroup.sideToDraw,
                    eventGroup.events.map { event ->
                        TimelineEventViewModelImpl(
                            impl.toImageResource(event.type),
                            event.count,
                            publisher,
                            event.ids,
                            function
                        )
                    }
                )
            }
        }
    }

    /**
     * The when is an expression over the enum, so it must stay exhaustive: a new EventType fails
     * to compile until it is mapped here. GOAL and OWN_GOAL share the goal icon, and UNKNOWN falls
     * back to a white background.
     */
    private fun toImageResource(eventType: NextGenEventTimelineResponse.TimelinePlay.EventType): ZenvaZoImageResources {
        return when (eventType) {
            NextGenEventTimelineResponse.TimelinePlay.EventType.GOAL -> ZenvaZoImageResources.SHOTS_CHART_SOCCER_GOAL
            NextGenEventTimelineResponse.TimelinePlay.EventType.SUBSTITUTION -> ZenvaZoImageResources.SUBSTITUTION_ARROWS
            NextGenEventTimelineResponse.TimelinePlay.EventType.YELLOW_CARD -> ZenvaZoImageResources.YELLOW_CARD
            NextGenEventTimelineResponse.TimelinePlay.EventType.RED_CARD -> ZenvaZoImageResources.RED_CARD
            NextGenEventTimelineResponse.TimelinePlay.EventType.UNKNOWN -> ZenvaZoImageResources.WHITE_BACKGROUND
            NextGenEventTimelineResponse.TimelinePlay.EventType.OWN_GOAL -> ZenvaZoImageResources.SHOTS_CHART_SOCCER_GOAL
        }
    }
    // endregion
}
