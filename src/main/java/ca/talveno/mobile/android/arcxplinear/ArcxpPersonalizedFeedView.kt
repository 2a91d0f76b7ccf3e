/*
 * Shows the personalized feed by running the linear feed view model nested in
 * PersonalizedFeedViewModel through LinearFeedView. The feed is wrapped in SportsTheme and the
 * sports feed theme. A header slot is passed as content, and the header receives the outer view
 * model, the favourites listener and i18N. The header is left out when the only content is the
 * empty placeholder. Bottom padding covers just the bar insets.
 */
package ca.talveno.mobile.android.arcxplinear

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import ca.talveno.mobile.android.home.arcxp.SportsFeedTheme
import ca.talveno.mobile.android.personalized.FavouritesAdapterListener
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.feed.android.ui.LinearFeedView
import com.evtara.media.feed.android.ui.rememberLinearFeedSpan
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.android.ui.theme.bottomBarInsets
import com.evtara.media.feed.viewmodel.FeedRefreshable
import com.evtara.media.feed.viewmodel.content.LinearFeedComponentContent
import com.evtara.media.sdk.viewmodel.arcxplinear.PersonalizedFeedViewModel
import com.dralanor.trikot.kword.I18N

@Composable
fun ArcxpPersonalizedFeedView(
    viewModel: PersonalizedFeedViewModel,
    refreshableFactory: (LazyPagingItems<*>) -> FeedRefreshable,
    favouritesAdapterListener: FavouritesAdapterListener,
    i18N: I18N,
    modifier: Modifier = Modifier,
    isLightTheme: Boolean
) {
    SportsTheme {
        SportsFeedTheme(isDarkTheme = !isLightTheme) {
            val span = rememberLinearFeedSpan()
            // Remembered per span, so recomposition keeps one flow from the nested view model
            // instead of creating a new one each time.
            val pagingDataFlow = remember(span) {
                viewModel.linearFeedViewModel.pagingData(span)
            }
            val flow = remember(pagingDataFlow) { pagingDataFlow }
            val lazyPagingItems = flow.collectAsLazyPagingItems()

            LinearFeedView(
                viewModel = viewModel.linearFeedViewModel,
                lazyPagingItems = lazyPagingItems,
                refreshableFactory = refreshableFactory,
                modifier = modifier
                    .nestedScroll(rememberNestedScrollInteropConnection()),
                values = PaddingValues(
                    bottom = FeedTheme.insets.bottomBarInsets()
                ),
                content = {
                    // The header is hidden when the feed only holds its empty placeholder
                    val shouldHideHeader = lazyPagingItems.itemCount != 0 &&
                            lazyPagingItems[0] is LinearFeedComponentContent.Empty

                    if (!shouldHideHeader) {
                        PersonalizedFeedHeaderView(
                            viewModel,
                            favouritesAdapterListener,
                            i18N
                        )
                    }
                }
            )
        }
    }
}
