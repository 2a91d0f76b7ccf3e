package ca.talveno.mobile.android.extensions

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Scroll to a specific ListItem index and center that item in the list.
 */
fun LazyListState.animateScrollAndCenterItem(index: Int, scope: CoroutineScope) {
    // Only laid-out items appear in visibleItemsInfo, so a visible item can be centered with one
    // smooth pixel scroll.
    val itemInfo = layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
    if (itemInfo != null) {
        scope.launch {
            // Item at offset 300 with size 200 in a viewport ending at 1000: 300 + 100 - 500 =
            // -100, so the list moves back 100px.
            animateScrollBy(value = itemInfo.centerOffset(layoutInfo).toFloat())
        }
    } else {
        // An off-screen item has no known offset or size, so jump to it first to lay it out, then
        // measure.
        scope.launch {
            // Navigate the list to the item index at 0 offset.
            scrollToItem(index = index, scrollOffset = 0)

            // Get the info about the item that was navigated to.
            val item = layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }

            // If the item isn't null, scroll to it again with an offset that places its
            // center in the center of the viewport.
            if (item != null) {
                val offset = item.centerOffset(layoutInfo)

                scrollToItem(
                    index = index,
                    scrollOffset = offset
                )
            }
        }
    }
}

/**
 * Pixel distance from the viewport center to the item center, negative when the item's center sits
 * before it.
 */
private fun LazyListItemInfo.centerOffset(layoutInfo: LazyListLayoutInfo): Int {
    val viewportCenter = layoutInfo.viewportEndOffset / 2
    return this.offset + this.size / 2 - viewportCenter
}
