package com.evtara.media.sdk.viewmodel.timeline

import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

/**
 * Model that represents a Line of a given [LineData]. It is used when rendering Timeline elements.
 * @see [LineData]
 */
@Instrumented
interface LineViewModel : ViewModel {
    /**
     * Each emission replaces the previous line; positions are fractions of the timeline length.
     */
    val lineData: Publisher<LineData>
}
