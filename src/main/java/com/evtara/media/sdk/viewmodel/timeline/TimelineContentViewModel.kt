/*
 * Declares a timeline content model: a list of notable-play view models, a stream of the selected
 * play's index and a nested timeline model, plus a readiness hook and an index setter that change
 * the selection.
 */
package com.evtara.media.sdk.viewmodel.timeline

import com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface TimelineContentViewModel : ViewModel {
    val notablePlays: ListViewModel<NotablePlayViewModel>
    val selectedNotablePlayIndex: Publisher<Int>
    val timeline: TimelineViewModel

    fun onReady()
    fun setSelectedNotablePlayIndex(index: Int)
}
