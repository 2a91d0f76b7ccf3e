/*
 * Implements the event-group contract as a list item whose position, side and events are fixed at
 * construction and never reassigned.
 */
package com.evtara.media.sdk.viewmodel.timeline

import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class TimelineEventGroupsViewModelImpl(
    override val timelineNormalizedPosition: Float,
    override val sideToDraw: TimelineEventGroupsViewModel.TeamSide,
    override val events: List<TimelineEventViewModel>,
) : MutableListItemViewModel(), TimelineEventGroupsViewModel
