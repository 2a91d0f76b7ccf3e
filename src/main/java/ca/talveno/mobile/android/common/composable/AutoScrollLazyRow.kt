package ca.talveno.mobile.android.common.composable

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.first

/**
 * Lazy row that automatically scrolls to the first earliest item.
 * If the key set changes, this will also scroll the list to the first earliest item.
 * @param firstEarliestPartnerShow index of the to be scrolled event item.
 * @param partnerListHashCode the key set to check if, when changed, we should scroll to firstEarliestPartnerShow.
 * @param isAutoScrollEnabled toggle so that we can disable auto-scrolling, ie while a particular item is selected.
 */
@Composable
fun AutoScrollLazyRow(
    firstEarliestPartnerShow: Int,
    partnerListHashCode: Int,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    horizontalArrangement: Arrangement.Horizontal =
        if (!reverseLayout) Arrangement.Start else Arrangement.End,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    overscrollEffect: OverscrollEffect? = rememberOverscrollEffect(),
    autoScroll: Boolean = false,
    isAutoScrollEnabled: Boolean = true,
    content: LazyListScope.() -> Unit
) {
    // Starts true so the first scroll runs. If autoScroll is false it never changes, so
    // isAutoScrollEnabled has no effect.
    var autoScrollCurrentlyInProgress by remember { mutableStateOf(true) }

    if (autoScroll) {
        // Turning this back on does not scroll by itself; the next index or key change does.
        LaunchedEffect(isAutoScrollEnabled) {
            autoScrollCurrentlyInProgress = isAutoScrollEnabled
        }
    }

    // Restarts only when the index or key set changes, and the flag is read once at that start.
    LaunchedEffect(firstEarliestPartnerShow, partnerListHashCode) {
        if (autoScrollCurrentlyInProgress) {
            state.scrollToItemCentered(firstEarliestPartnerShow, animate = true)
        }
    }

    LazyRow(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        reverseLayout = reverseLayout,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
        overscrollEffect = overscrollEffect,
        content = content
    )
}

/**
 * Centers the target horizontally with offset = (item size - viewport width) / 2. For example,
 * (200 - 1000) / 2 = -400, so the item starts 400px in. If the target is not yet visible, the
 * first visible item's size is used in its place.
 */
suspend fun LazyListState.scrollToItemCentered(targetIndex: Int, animate: Boolean) {
    // Waits until the list has laid out at least one visible item
    snapshotFlow { layoutInfo }
        .first { it.visibleItemsInfo.isNotEmpty() }
        .let { layoutInfo ->
            if (animate) {
                animateScrollToItem(
                    index = targetIndex,
                    scrollOffset = (((layoutInfo.visibleItemsInfo.find { it.index == targetIndex }
                                      ?: layoutInfo.visibleItemsInfo.first()).size - layoutInfo.viewportSize.width) / 2)
                )
            } else {
                // Applies the same centering offset, but jumps without animation.
                scrollToItem(
                    index = targetIndex,
                    scrollOffset = (((layoutInfo.visibleItemsInfo.find { it.index == targetIndex }
                                      ?: layoutInfo.visibleItemsInfo.first()).size - layoutInfo.viewportSize.width) / 2)
                )
            }
        }
}
