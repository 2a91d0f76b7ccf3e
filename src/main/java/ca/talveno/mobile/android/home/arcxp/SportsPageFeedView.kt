/*
 * Renders the library's PageFeedView for the sports app inside SportsTheme and then
 * SportsFeedTheme, adding extra bottom padding below the feed content.
 */
package ca.talveno.mobile.android.home.arcxp

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.feed.android.ui.PageFeedView
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.android.ui.theme.bottomBarInsets
import com.evtara.media.feed.viewmodel.PageFeedViewModel

/** Sports app entry point for [PageFeedView]. */
@Composable
fun SportsPageFeedView(
    viewModel: PageFeedViewModel,
    shouldShowMiniPlayer: Boolean,
    modifier: Modifier,
) {
    SportsTheme {
        pageFeedContent(shouldShowMiniPlayer, viewModel, modifier)
    }
}

@Composable
private fun pageFeedContent(
    shouldShowMiniPlayer: Boolean,
    model: PageFeedViewModel,
    modifier: Modifier
) {
    // The flag is inverted: the 48 dp and 56 dp bar insets are reserved only when the mini-player
    // is not shown.
    SportsFeedTheme(isMiniPlayerHeightRequired = !shouldShowMiniPlayer) {
        pageFeedWithBottomPadding(model, modifier)
    }
}

@Composable
private fun pageFeedWithBottomPadding(model: PageFeedViewModel, modifier: Modifier) {
    // FeedTheme.insets is read inside SportsFeedTheme's content, where FeedTheme was given
    // sportsFeedInsets. The padding is that bottomBarInsets() value plus 72 dp.
    PageFeedView(
        viewModel = model,
        modifier = modifier,
        contentPadding = PaddingValues(bottom = FeedTheme.insets.bottomBarInsets() + 72.dp)
    )
}
