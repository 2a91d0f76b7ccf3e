/*
 * Wraps content in a Box that reacts to a pull-down gesture by calling refresh on the given
 * FeedRefreshable inside a coroutine. It also overlays a refresh indicator, centred at the top and
 * pushed down by indicatorOffset. The refreshing state comes from a local remembered flag, not
 * from the refreshable.
 */
package com.evtara.media.feed.android.ui.internal.util

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.evtara.media.feed.viewmodel.FeedRefreshable
import kotlinx.coroutines.launch

@Composable
fun PullToRefreshContainer(
    refreshable: FeedRefreshable,
    indicatorOffset: Dp,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {

    // The flag survives recomposition but starts again at false whenever the container re-enters
    // composition.
    val isRefreshing = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // Shows the indicator while the refreshable reloads its content
    val onRefresh: () -> Unit = remember(coroutineScope, refreshable) {
        {
            // The coroutine is tied to this composition, so a refresh still running is cancelled
            // when the container leaves it.
            coroutineScope.launch {
                isRefreshing.value = true
                refreshable.refresh()
                // refresh runs in sequence inside the coroutine, so false is written only after it
                // returns, which hides the indicator.
                isRefreshing.value = false
            }
        }
    }
    // The current flag value is passed in on each recomposition, so the gesture state follows
    // isRefreshing.
    val pullRefreshState = rememberPullRefreshState(isRefreshing.value, onRefresh)

    Box(modifier = modifier.pullRefresh(pullRefreshState), contentAlignment = Alignment.TopStart) {
        // The content is declared before the indicator, so the indicator is drawn on top of it.
        content()

        PullRefreshIndicator(
            refreshing = isRefreshing.value,
            state = pullRefreshState,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = indicatorOffset)
        )
    }
}
