/*
 * Declares what a timeline view binds to: two line view models, a progress indicator stream, list
 * view models of event groups and markers, and the timeline's height.
 */
package com.evtara.media.sdk.viewmodel.timeline

import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface TimelineViewModel: ViewModel {
    val pastLine: LineViewModel
    val futureLine: LineViewModel
    val progressIndicator: Publisher<ProgressIndicatorData>
    val eventGroups: ListViewModel<TimelineEventGroupsViewModel>
    val markers: ListViewModel<TimelineMarkerViewModel>
    val heightPixelUnits: Publisher<Int> // Number of pixel units in the height of the timeline
}
