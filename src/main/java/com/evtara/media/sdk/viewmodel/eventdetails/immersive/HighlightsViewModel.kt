/*
 * Declares what a highlights screen exposes: a list of video highlight view models plus an
 * empty-state view, with refresh and retry behaviour taken from the extended interfaces.
 */
package com.evtara.media.sdk.viewmodel.eventdetails.immersive

import com.evtara.media.sdk.viewmodel.components.EmptyViewModel
import com.evtara.media.sdk.viewmodel.eventdetails.VideoHighlightViewModel
import com.evtara.media.sdk.viewmodel.refresh.RefreshableViewModel
import com.evtara.media.sdk.viewmodel.refresh.RetryableViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface HighlightsViewModel : ViewModel, RefreshableViewModel, RetryableViewModel {
    val highlights: ListViewModel<VideoHighlightViewModel>
    val emptyView: EmptyViewModel
}
