package com.evtara.media.sdk.viewmodel.widgets.winprobability

import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import org.reactivestreams.Publisher

/**
 * The win probability widget: the graph, the game's notable plays, and which of them the graph's
 * selected point is.
 */
interface WinProbabilityWidgetViewModel : WidgetViewModel {
    val graph: WinProbabilityGraphViewModel
    val notablePlays: ListViewModel<WinProbabilityNotablePlayViewModel>
    val selectedNotablePlayIndex: Publisher<Int>

    /** Selects on the graph the point of the notable play at index. */
    fun setSelectedNotablePlayIndex(index: Int)
}
