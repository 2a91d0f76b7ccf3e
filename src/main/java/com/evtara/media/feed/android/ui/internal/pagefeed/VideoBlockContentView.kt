package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.evtara.media.feed.android.ui.internal.component.FeedAutoPlayVideoView
import com.evtara.media.feed.android.ui.internal.component.rememberFeedStyles
import com.evtara.media.feed.android.ui.internal.modifier.aspectRatio
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.FeedAspectRatio
import com.evtara.media.feed.viewmodel.content.VideoBlockContent

/**
 * A video block: while its video may play (and the feed is not loading), the muted auto-play
 * player in place of the item's image, with the item's text below it (a tap opens the item);
 * otherwise the item as a plain feed item.
 */
@Composable
internal fun VideoBlockContentView(
    content: VideoBlockContent,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
) {
    val item = content.item
    val styles = rememberFeedStyles(item.styles)
    val shouldAutoPlay by content.video.shouldAutoPlay.collectAsState()
    if (shouldAutoPlay && !isLoading) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            FeedAutoPlayVideoView(
                video = content.video,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(styles.imageAspectRatio ?: FeedAspectRatio.ratio16x9)
                    .clip(RoundedCornerShape(FeedTheme.dimensions.imageCornerRadius)),
            )
            FeedItemTextBody(
                content = item,
                styles = styles,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = item.navigationAction),
            )
        }
    } else {
        FeedItemContentView(
            content = item,
            styles = styles,
            modifier = modifier,
            disabled = isLoading,
        )
    }
}
