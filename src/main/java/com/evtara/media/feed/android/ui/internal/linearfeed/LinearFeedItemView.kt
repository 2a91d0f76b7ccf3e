/*
 * Draws one linear feed item by building its styles from content.styles and handing the content,
 * styles and caller's modifier to the page feed item view inside ScreenDimensionsProvider, with
 * isLoading passed on as disabled.
 */
package com.evtara.media.feed.android.ui.internal.linearfeed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evtara.media.feed.android.ui.internal.component.rememberFeedStyles
import com.evtara.media.feed.android.ui.internal.pagefeed.FeedItemContentView
import com.evtara.media.feed.viewmodel.content.FeedItemContent
import com.evtara.media.utils.ui.ScreenDimensionsProvider

@Composable
internal fun LinearFeedItemView(content: FeedItemContent, modifier: Modifier = Modifier, isLoading: Boolean = false) {
    val styles = rememberFeedStyles(content.styles)
    ScreenDimensionsProvider {
        FeedItemContentView(
            content = content,
            styles = styles,
            modifier = modifier,
            disabled = isLoading
        )
    }
}
