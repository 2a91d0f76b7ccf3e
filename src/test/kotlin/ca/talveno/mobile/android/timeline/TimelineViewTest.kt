package ca.talveno.mobile.android.timeline

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.databinding.ViewTimelineEventBinding
import ca.talveno.mobile.android.databinding.ViewTimelineMarkerBinding
import ca.talveno.mobile.android.databinding.ViewTimelineMarkerFilledBinding
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.evtara.media.sdk.model.nextgensports.response.NextGenEventTimelineResponse.TimelinePlay.EventType
import com.evtara.media.sdk.viewmodel.timeline.TimelineEventGroupsViewModel.TeamSide
import com.evtara.media.sdk.viewmodel.timeline.TimelineMarkerViewModel.LabelStyle
import com.evtara.media.sdk.viewmodel.timeline.TimelineViewModelImpl
import com.evtara.media.sdk.viewmodel.timeline.data.TimelineData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The game's timeline page draws its timeline view model through TimelineView (fragment_timeline binds it): markers
 * in their style's layout, each team's events on its side of the line, a tap selecting the event's play, and the
 * progress indicator at the current position of the height.
 */
@RunWith(RobolectricTestRunner::class)
class TimelineViewTest {
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    private val selected = mutableListOf<String>()

    private fun show(data: TimelineData): TimelineView {
        val view = TimelineView(RuntimeEnvironment.getApplication())
        val viewModel = TimelineViewModelImpl(just(data), Publishers.behaviorSubject("")) { selected += it }
        TimelineView.bindViewModel(view, viewModel, LifecycleOwnerWrapper(owner))
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }

    private fun View.topMargin() = (layoutParams as ConstraintLayout.LayoutParams).topMargin

    @Test
    fun timelineShowsMarkersEventsBySideAndTheCurrentPosition() {
        val view = show(
            TimelineData(
                currentPosition = 270,
                endPosition = 540,
                markers = listOf(
                    TimelineData.Marker(0.5f, "HT", LabelStyle.PILL),
                    TimelineData.Marker(1f, "90'", LabelStyle.REGULAR),
                ),
                eventGroups = listOf(
                    TimelineData.EventMarkingGroup(0.25f, TeamSide.LEFT, listOf(TimelineData.EventMarkingGroup.EventMarking(EventType.GOAL, 1, listOf("g1")))),
                    TimelineData.EventMarkingGroup(0.75f, TeamSide.RIGHT, listOf(TimelineData.EventMarkingGroup.EventMarking(EventType.YELLOW_CARD, 2, listOf("c1", "c2")))),
                ),
            )
        )
        val container = view.findViewById<ConstraintLayout>(R.id.timeline_container)
        assertEquals(540.dpToPx, container.layoutParams.height)

        val markers = view.findViewById<ConstraintLayout>(R.id.markers)
        val halfTime = DataBindingUtil.getBinding<ViewDataBinding>(markers.getChildAt(0))
        val fullTime = DataBindingUtil.getBinding<ViewDataBinding>(markers.getChildAt(1))
        assertTrue(halfTime is ViewTimelineMarkerFilledBinding)
        assertTrue(fullTime is ViewTimelineMarkerBinding)
        assertEquals("HT", (halfTime!!.root as TextView).text.toString())
        assertEquals(270.dpToPx, halfTime.root.topMargin())

        val groups = (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance<LinearLayout>()
        val (home, away) = groups
        assertEquals(R.id.past_line, (home.layoutParams as ConstraintLayout.LayoutParams).endToStart)
        assertEquals(R.id.past_line, (away.layoutParams as ConstraintLayout.LayoutParams).startToEnd)
        assertEquals(405.dpToPx, away.topMargin())
        val card = DataBindingUtil.getBinding<ViewTimelineEventBinding>(away.getChildAt(0))!!
        assertEquals("2", card.eventCountBadge.text.toString())

        card.eventIcon.performClick()
        assertEquals(listOf("c1"), selected)

        val indicator = container.getChildAt(container.childCount - groups.size - 1)
        assertEquals(View.VISIBLE, indicator.visibility)
        assertEquals(270.dpToPx, indicator.topMargin())
    }

    @Test
    fun beforeTheGameHasAPositionTheIndicatorIsHidden() {
        val view = show(TimelineData(currentPosition = null, endPosition = 540, markers = emptyList(), eventGroups = emptyList()))
        val container = view.findViewById<ConstraintLayout>(R.id.timeline_container)

        val indicator = (0 until container.childCount).map { container.getChildAt(it) }
            .single { it.id != R.id.past_line && it.id != R.id.future_line && it.id != R.id.markers }
        assertEquals(View.GONE, indicator.visibility)
    }
}
