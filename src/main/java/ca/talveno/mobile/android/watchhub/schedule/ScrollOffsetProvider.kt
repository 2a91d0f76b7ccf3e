/*
 * Total scroll in pixels, counting each item as 30 spans: index 2, 4px spans, 10px in gives 250.
 */
package ca.talveno.mobile.android.watchhub.schedule

import androidx.compose.foundation.lazy.LazyListState

internal class ScrollOffsetProvider(private val listState: LazyListState, private val spanWidthPx: Float) : Function0<Float> {
    override fun invoke(): Float {
        return (listState.firstVisibleItemIndex * 30 * spanWidthPx) + listState.firstVisibleItemScrollOffset
    }
}
