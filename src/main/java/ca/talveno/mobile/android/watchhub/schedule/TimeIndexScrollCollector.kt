/*
 * Flow collector for selected time indexes: each index not already first visible starts a scroll
 * to it in a new coroutine, so collection continues while scrolling runs.
 */
package ca.talveno.mobile.android.watchhub.schedule

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Handles a single emitted time-slot index: skip if already aligned, else launch async scroll. */
internal class TimeIndexScrollCollector(
    private val listState: LazyListState,
    private val scope: CoroutineScope,
    private val stage: ScrollableState,
    private val fraction: Float
) : FlowCollector<Int> {
    suspend fun onTimeIndex(index: Int) {
        // Skips indexes already first visible, such as those the visible-index sync just wrote
        // back.
        if (listState.firstVisibleItemIndex == index) return
        scope.launch {
            ScrollToTimeIndexAction(stage, index, listState, fraction)()
        }
    }

    override suspend fun emit(value: Int) = onTimeIndex(value)
}
