/*
 * Moves a primary list and several other lists by the same amount, in order.
 */
package ca.talveno.mobile.android.watchhub.schedule

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState

/** Scrolls [listState], then each of [listStates], by the negated [perItemDelta]. */
internal class ScrollByOffsetsAction(
    private val listState: LazyListState,
    private val perItemDelta: Float,
    private val listStates: List<LazyListState>
) {
    suspend operator fun invoke() {
        listState.scrollBy(-perItemDelta)
        // Each scroll suspends until done, so the lists move one after another.
        for (otherListState in listStates) {
            otherListState.scrollBy(-perItemDelta)
        }
    }
}
