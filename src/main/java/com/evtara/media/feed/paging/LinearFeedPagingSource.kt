/*
 * Pages a linear feed for one data source by item offset and turns each fetched page into feed
 * components. `load` works out an offset and size from the paging key and fetches through the
 * use-case call that matches the source kind. It then waits for the first non-pending emission and
 * maps its items. Articles from every page loaded so far go into one de-duplicated list, and that
 * same list is passed to every `Content` component.
 */
package com.evtara.media.feed.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.evtara.media.feed.model.ArcxpDataSource
import com.evtara.media.feed.model.FeedRelatedArticle
import com.evtara.media.feed.usecase.FeedCollectionItem
import com.evtara.media.feed.usecase.FetchFeedUseCase
import com.evtara.media.feed.usecase.model.LinearFeedComponent
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.stateDataData
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf

import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Koin creates a new instance for each request, with the data source as an injected parameter, so
 * each instance has its own related-article list.
 */
@Factory
@Instrumented
class LinearFeedPagingSource(
    private val fetchFeedUseCase: FetchFeedUseCase,
    @InjectedParam private val dataSource: ArcxpDataSource,
) : PagingSource<Int, LinearFeedComponent>() {

    companion object {
        fun parameters(dataSource: ArcxpDataSource): ParametersHolder = parametersOf(dataSource)
    }

    /**
     * Any load whose offset comes out as 0 clears this list, including a prepend that reaches the
     * start.
     */
    private val relatedArticles = mutableListOf<FeedRelatedArticle>()

    override fun getRefreshKey(state: PagingState<Int, LinearFeedComponent>): Int? {
        // The closest page's `prevKey` is its own offset, or null on the first page. For example,
        // an anchor in the page at offset 40 refreshes from 40.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { it.prevKey ?: 0 }
        }
    }

    /**
     * `NoDataSource` emits a single empty data state, which becomes the `Empty` component when the
     * offset is 0.
     */
    private fun fetchItems(dataSource: ArcxpDataSource, from: Int, size: Int, forceTryRefresh: Boolean) = when(dataSource) {
        is ArcxpDataSource.Section -> fetchFeedUseCase.fetchSectionItems(dataSource.sectionId, from, size, forceTryRefresh)
        is ArcxpDataSource.Collection -> fetchFeedUseCase.fetchCollectionItems(dataSource.collectionAlias, from, size, forceTryRefresh)
        is ArcxpDataSource.SectionsAndTags -> fetchFeedUseCase.fetchBySectionsAndTags(dataSource.sections, dataSource.tags, from, size, forceTryRefresh)
        is ArcxpDataSource.NoDataSource -> flowOf(stateDataData(emptyList()))
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LinearFeedComponent> {
        // A null key on the initial load starts at offset 0.
        val key = params.key ?: 0
        // Keys are item offsets. A prepend key marks the end of the page to load.
        val offset = if (params is LoadParams.Prepend) maxOf(0, key - params.loadSize) else key
        // A prepend with key 40 and load size 30 loads offset 10, size 30. With key 20 it loads
        // offset 0, size 20, so the page stops at the start.
        val size = if (params is LoadParams.Prepend) key - offset else params.loadSize

        // A refresh restarts at offset 0, so articles from the previous pass are dropped.
        if (offset == 0) {
            relatedArticles.clear()
        }

        // The offset comes from the key, so pages of different sizes follow on without overlap.
        // forceTryRefresh is passed as true on every load.
        val fetchFlow = fetchItems(dataSource, offset, size, true)
        // `first` suspends until a non-pending state arrives. A null value becomes an error
        // result.
        return fetchFlow
            .filter { !it.isPending() }
            .first()
            .value()
            ?.let { contents ->
                contents.filterIsInstance<FeedCollectionItem.Article>().map {
                    FeedRelatedArticle(
                        id = it.id,
                        imageUrl = it.image?.sourceImageUrl,
                        title = it.title,
                        description = it.description,
                        displayDate = it.displayDate,
                        section = it.sectionName
                    )
                }.forEach { relatedArticle ->
                    if (relatedArticles.none { relatedArticle.id == it.id }) {
                        // When ids repeat, the first article seen is kept.
                        relatedArticles.add(relatedArticle)
                    }
                }

                // `Empty` appears only for the first page. An empty later page yields no items,
                // and its null `nextKey` ends appending.
                val linearFeedComponent: List<LinearFeedComponent> = if (contents.isEmpty() && offset == 0) {
                    listOf(LinearFeedComponent.Empty)
                } else {
                    // Indices continue across pages, so item 3 of a page at offset 40 gets 43.
                    contents.mapIndexed { index, feedCollectionItem ->
                        LinearFeedComponent.Content(
                            item = feedCollectionItem,
                            index = index + offset,
                            relatedArticles = relatedArticles
                        )
                    }
                }

                // For example, offset 40 with size 20 gives `prevKey` 40 and `nextKey` 60.
                LoadResult.Page(
                    data = linearFeedComponent,
                    prevKey = if (offset == 0) null else offset,
                    nextKey = if (contents.isNotEmpty()) offset + size else null,
                )
            } ?: run {
                LoadResult.Error(Exception("Data not available"))
            }
    }
}
