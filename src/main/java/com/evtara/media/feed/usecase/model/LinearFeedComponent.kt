/*
 * Models each entry of a linear feed as one of four cases: a content item with its position and
 * related articles, an ad with its position, a loading row, or a single empty marker. The
 * companion builds a run of loading rows whose article data is generated from the row index.
 */
package com.evtara.media.feed.usecase.model

import com.evtara.media.feed.model.FeedRelatedArticle
import com.evtara.media.feed.model.FeedSourceResizableImage
import com.evtara.media.feed.usecase.FeedCollectionItem
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Clock

@Instrumented
sealed interface LinearFeedComponent {
    data class Content(
        val item: FeedCollectionItem,
        val index: Int,
        val relatedArticles: List<FeedRelatedArticle>,
    ) : LinearFeedComponent

    data class AdContent(
        val item: FeedAd,
        val index: Int,
    ) : LinearFeedComponent

    data class Loading(
        val item: FeedCollectionItem,
        val index: Int,
    ) : LinearFeedComponent

    data object Empty : LinearFeedComponent

    companion object {
        /**
         * Builds count rows indexed 0 to count-1, so the default 20 gives ids loading-article-0 to
         * loading-article-19; zero or a negative count gives an empty list. Each row reads the
         * system clock separately for its date.
         */
        fun createLoadingComponents(count: Int = 20): List<Loading> = (0 until count).map {
            LinearFeedComponent.Loading(
                item = FeedCollectionItem.Article(
                    id = "loading-article-$it",
                    title = "Loading article content...",
                    subtitle = null,
                    description = null,
                    displayDate = Clock.System.now(),
                    sectionName = null,
                    status = null,
                    image = FeedSourceResizableImage(sourceImageUrl = ""),
                    authors = emptyList(),
                ),
                index = it,
            )
        }
    }
}
