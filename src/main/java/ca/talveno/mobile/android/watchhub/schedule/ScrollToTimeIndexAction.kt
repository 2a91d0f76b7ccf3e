package ca.talveno.mobile.android.watchhub.schedule

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.lazy.LazyListState

/**
 * Stops the scroll in progress on [stage], then scrolls it by the offset between [index]
 * and the first visible item of [listState].
 */
internal class ScrollToTimeIndexAction(
    private val stage: ScrollableState,
    private val index: Int,
    private val listState: LazyListState,
    private val fraction: Float
) {
    suspend operator fun invoke() {
        // PreventUserInput cancels any fling or drag on stage and blocks touch until this scroll
        // finishes.
        stage.stopScroll(MutatePriority.PreventUserInput)
        // For example, index 5, first visible 3, fraction 10 and scroll offset 40 give -(2 × 10 ×
        // 30 - 40) = -560.
        stage.scrollBy(
            -((index - listState.firstVisibleItemIndex) * fraction * 30 + -listState.firstVisibleItemScrollOffset)
        )
    }
}
