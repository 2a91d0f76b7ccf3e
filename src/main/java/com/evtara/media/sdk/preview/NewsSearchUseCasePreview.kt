/*
 * Gives previews canned news search results. suggestions yields five articles, and search yields
 * ten mixed items that echo the query in their titles. Each result is wrapped into a DataState by
 * getDataStateValue and emitted once. Every pubDate comes from DateTimeTz.nowLocal() when the item
 * is built, so timestamps change from one call to the next.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.extensions.getDataStateValue
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.search.NewsSearchItemViewData
import com.evtara.media.sdk.usecase.search.NewsSearchUseCase
import com.evtara.media.sdk.usecase.search.NewsSearchViewData
import com.dralanor.trikot.datasources.DataState
import korlibs.time.DateTimeTz
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class NewsSearchUseCasePreview : NewsSearchUseCase {
    /**
     * This is a getter, so each read builds a new flow and new timestamps. It holds five articles
     * with totalItems 5, endIndex 5 and a null correction.
     */
    override val suggestions: Flow<DataState<NewsSearchViewData, Throwable>>
        get() = flowOf(
            NewsSearchViewData.NewsSearchDataViewData(
                totalItems = 5,
                endIndex = 5,
                correction = null,
                items = List(5) {
                    // Ids and titles count from zero: the suggestions are "suggestion-0" through
                    // "suggestion-4".
                    NewsSearchItemViewData.Article(
                        id = "suggestion-$it",
                        title = "Suggested article #$it",
                        imageUrl = "https://placehold.co/600x400",
                        pubDate = DateTimeTz.nowLocal().toString()
                    )
                }
            ).getDataStateValue()
        )

    /**
     * from and size are ignored. The result is always 10 items with totalItems 25 and endIndex 10.
     * correction is "canadiens" only when query is exactly "habs", otherwise null.
     */
    override fun search(query: String, from: Int?, size: Int?): Flow<DataState<NewsSearchViewData, Throwable>> =
        flowOf(
            NewsSearchViewData.NewsSearchDataViewData(
                totalItems = 25,
                endIndex = 10,
                correction = "canadiens".takeIf { query == "habs" },
                items = List(10) {
                    // Indexes 0, 3, 6 and 9 become videos, four of the ten items; the other six
                    // are articles.
                    if (it % 3 == 0) {
                        // Video ids are the index plus 1000, so index 3 gives "1003". They cannot
                        // collide with the "article-" ids of the other branch.
                        NewsSearchItemViewData.Video(
                            id = (it + 1000).toString(),
                            title = "Video #$it: $query",
                            imageUrl = "https://placehold.co/600x400",
                            pubDate = DateTimeTz.nowLocal().toString(),
                            playButtonImage = ZenvaZoImageResources.VIDEO_PLAY_ICON
                        )
                    } else {
                        // nowLocal() is called once per item, so items in one list can carry
                        // slightly different pubDate strings.
                        NewsSearchItemViewData.Article(
                            id = "article-$it",
                            title = "Article #$it: $query",
                            imageUrl = "https://placehold.co/600x400",
                            pubDate = DateTimeTz.nowLocal().toString()
                        )
                    }
                }
            ).getDataStateValue()
        )
}
