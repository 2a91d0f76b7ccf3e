package com.evtara.media.sdk.viewmodel.timeline

import com.evtara.media.sdk.extensions.getOrNull
import com.evtara.media.sdk.model.nextgensports.response.NextGenEventTimelineResponse.TimelinePlay.EventType
import com.evtara.media.sdk.viewmodel.timeline.data.TimelineData
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The game's timeline: a tap on an event reports its first play, the selection circle follows the selected play,
 * and the past line ends where the game is now.
 */
class TimelineViewModelImplTest {

    private val data = TimelineData(
        currentPosition = 30,
        endPosition = 90,
        markers = listOf(TimelineData.Marker(0.5f, null, TimelineMarkerViewModel.LabelStyle.PILL)),
        eventGroups = listOf(
            TimelineData.EventMarkingGroup(
                0.3f,
                TimelineEventGroupsViewModel.TeamSide.LEFT,
                listOf(
                    TimelineData.EventMarkingGroup.EventMarking(EventType.GOAL, 2, listOf("p1", "p2")),
                    TimelineData.EventMarkingGroup.EventMarking(EventType.YELLOW_CARD, 1, listOf("p3")),
                ),
            ),
        ),
    )

    @Test
    fun `a tap selects the event's first play and only that event shows the selection`() {
        val selectedPlayId = Publishers.behaviorSubject("0")
        val reported = mutableListOf<String>()
        val timeline = TimelineViewModelImpl(just(data), selectedPlayId) {
            reported += it
            selectedPlayId.value = it
        }
        val (goal, card) = timeline.eventGroups.elements.getOrNull()!!.single().events

        assertEquals(true, goal.selectedImage.hidden.getOrNull())
        goal.eventImage.action.getOrNull()!!.execute()

        assertEquals(listOf("p1"), reported)
        assertEquals(false, goal.selectedImage.hidden.getOrNull())
        assertEquals(true, card.selectedImage.hidden.getOrNull())
        assertEquals(false, goal.eventCount.hidden.getOrNull())
        assertEquals(true, card.eventCount.hidden.getOrNull())
        assertEquals(30, timeline.progressIndicator.getOrNull()!!.position)
        assertEquals("", timeline.markers.elements.getOrNull()!!.single().label.text.getOrNull())
    }
}
