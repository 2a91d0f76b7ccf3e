/*
 * Renders a top table list as a plain vertical column of items, spaced by the theme's cell
 * spacing, with no heading, disclaimer or padding. Each item resolves its own styles and is
 * disabled while loading.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evtara.media.feed.android.ui.internal.component.rememberFeedStyles
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.TopTableListContent

@Composable
internal fun TopTableListContentView(
    content: TopTableListContent,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellVerticalSpacing),
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        content.items.forEach { content ->
            val styles = rememberFeedStyles(content.styles)
            // No modifier is passed here, unlike the standard grid, where every item is given
            // fillMaxWidth.
            FeedItemContentView(
                content = content,
                styles = styles,
                disabled = isLoading,
            )
        }
    }
}
