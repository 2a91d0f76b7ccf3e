/*
 * Describes a group of timeline events placed at one normalized position and drawn on the left or
 * right team side, as a list item.
 */
package com.evtara.media.sdk.viewmodel.timeline

import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface TimelineEventGroupsViewModel : ListItemViewModel {
    @Instrumented
    enum class TeamSide {
        LEFT, RIGHT
    }

    val sideToDraw: TeamSide
    val timelineNormalizedPosition: Float
    val events: List<TimelineEventViewModel>
}
