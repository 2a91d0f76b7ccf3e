/*
 * Shows a paged linear feed inside screen-dimension and sports-theme providers. It asks the view
 * model for a paging flow sized to the current span and collects that flow into lazy paging items.
 * LinearFeedView then receives those items, the refreshable factory and the modifier with nested
 * scrolling added.
 */
package ca.talveno.mobile.android.arcxplinear

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import ca.talveno.mobile.android.home.arcxp.SportsFeedTheme

import com.evtara.media.feed.android.ui.LinearFeedView
import com.evtara.media.feed.android.ui.rememberLinearFeedSpan
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.android.ui.theme.bottomBarInsets
import com.evtara.media.feed.viewmodel.FeedRefreshable
import com.evtara.media.feed.viewmodel.LinearFeedViewModel
import com.evtara.media.utils.ui.ScreenDimensionsProvider

@Composable
fun ArcxpLinearPageView(
    viewModel: LinearFeedViewModel,
    refreshableFactory: (LazyPagingItems<*>) -> FeedRefreshable,
    isLightTheme: Boolean,
    modifier: Modifier = Modifier
) {
    ScreenDimensionsProvider {
        SportsFeedTheme(isDarkTheme = !isLightTheme) {
            val span = rememberLinearFeedSpan()
            // Keyed on span, so pagingData is called again only when the span changes. Without
            // remember, every recomposition would request a new flow and restart collection.
            val pagingDataFlow = remember(span) {
                viewModel.pagingData(span)
            }
            val flow = remember(pagingDataFlow) { pagingDataFlow }
            val lazyPagingItems = flow.collectAsLazyPagingItems()

            LinearFeedView(
                viewModel = viewModel,
                lazyPagingItems = lazyPagingItems,
                refreshableFactory = refreshableFactory,
                modifier = modifier
                    .nestedScroll(rememberNestedScrollInteropConnection()),
                values = PaddingValues(
                    bottom = FeedTheme.insets.bottomBarInsets() + 72.dp
                )
            )
        }
    }
}
