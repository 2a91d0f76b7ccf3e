package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.evtara.media.ads.BMAdContainer
import com.evtara.media.feed.viewmodel.content.ChainContent
import com.evtara.media.feed.viewmodel.content.ClusterContent
import com.evtara.media.feed.viewmodel.content.FeedAdContent
import com.evtara.media.feed.viewmodel.content.FeedHtmlBlockContent
import com.evtara.media.feed.viewmodel.content.LargePromoContent
import com.evtara.media.feed.viewmodel.content.MediumPromoContent
import com.evtara.media.feed.viewmodel.content.PageFeedComponentContent
import com.evtara.media.feed.viewmodel.content.SimpleListContent
import com.evtara.media.feed.viewmodel.content.StandaloneWidgetContent
import com.evtara.media.feed.viewmodel.content.StandardListContent
import com.evtara.media.feed.viewmodel.content.TopTableListContent
import com.evtara.media.feed.viewmodel.content.VideoBlockContent

/**
 * Picks the view for a feed component by its concrete content type. Only chain and ad views
 * receive adContainers; only standard and simple lists use contentPadding; only the standard list
 * uses isInset. The standalone widget ignores isCompact.
 */
@Composable
internal fun PageFeedComponentContentView(
    content: PageFeedComponentContent,
    adContainers: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
    isCompact: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(),
    isInset: Boolean = false
) {
    // A content type with no branch here draws nothing. The video block alone appends fillMaxSize
    // to the caller's modifier, so it fills whatever space it is given.
    when (content) {
        is ChainContent -> ChainContentView(content, adContainers, modifier, isCompact)
        is ClusterContent -> ClusterContentView(content, modifier, isCompact)
        is StandardListContent -> StandardListContentView(content, modifier, contentPadding, isCompact, isInset)
        is TopTableListContent -> TopTableListContentView(content, modifier, isCompact)
        is SimpleListContent -> SimpleListContentView(content, modifier, contentPadding, isCompact)
        is MediumPromoContent -> MediumPromoContentView(content, modifier, isCompact)
        is LargePromoContent -> LargePromoContentView(content, modifier, isCompact)
        is FeedAdContent -> FeedAdContentView(content.advertisement, content.id, adContainers, modifier, isCompact)
        is FeedHtmlBlockContent -> FeedHtmlBlockContentView(content, modifier, isCompact)
        is StandaloneWidgetContent -> StandaloneWidgetContentView(content, modifier)
        is VideoBlockContent -> VideoBlockContentView(content, modifier.fillMaxSize(), isCompact)
    }
}
