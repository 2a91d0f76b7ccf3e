/*
 * Draws one page-feed component by handing its content to the composable for that content type,
 * and passes the caller's modifier and the other shared settings along to that view.
 */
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
 * receive adCache; only standard and simple lists use contentPadding; only the standard list
 * uses isInset. isContentLoading goes to the views that draw loading placeholders; the HTML block
 * and the standalone widget have none.
 */
@Composable
internal fun PageFeedComponentContentView(
    content: PageFeedComponentContent,
    adCache: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
    isContentLoading: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(),
    isInset: Boolean = false
) {
    // The branches are checked top to bottom and the first matching type wins, so a content object
    // that matched more than one type would get the earlier view. The ad branch passes the
    // advertisement and the component id instead of the whole content object, along with the
    // String-keyed adCache. Only the video branch changes the modifier: it adds fillMaxSize after
    // the caller's modifiers, so size limits the caller set earlier still apply. For example, with
    // Modifier.height(200.dp) the video fills the full width but stays 200dp tall.
    when (content) {
        is ChainContent -> ChainContentView(content, adCache, modifier, isContentLoading)
        is ClusterContent -> ClusterContentView(content, modifier, isContentLoading)
        is StandardListContent -> StandardListContentView(content, modifier, contentPadding, isContentLoading, isInset)
        is TopTableListContent -> TopTableListContentView(content, modifier, isContentLoading)
        is SimpleListContent -> SimpleListContentView(content, modifier, contentPadding, isContentLoading)
        is MediumPromoContent -> MediumPromoContentView(content, modifier, isContentLoading)
        is LargePromoContent -> LargePromoContentView(content, modifier, isContentLoading)
        is FeedAdContent -> FeedAdContentView(content.advertisement, content.id, adCache, modifier, isContentLoading)
        is FeedHtmlBlockContent -> FeedHtmlBlockContentView(content, modifier)
        is StandaloneWidgetContent -> StandaloneWidgetContentView(content, modifier)
        is VideoBlockContent -> VideoBlockContentView(content, modifier.fillMaxSize(), isContentLoading)
    }
}
