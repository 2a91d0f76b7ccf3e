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
     * Holds the articles from every loaded page, with no duplicate ids. Every Content item gets
     * this same list, so items from earlier pages also see articles added later.
     */
    private val relatedArticles = mutableListOf<FeedRelatedArticle>()

    override fun getRefreshKey(state: PagingState<Int, LinearFeedComponent>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    /**
     * NoDataSource yields an empty list at once, which page 0 turns into the Empty marker.
     */
    private fun fetchItems(dataSource: ArcxpDataSource, from: Int, size: Int, forceTryRefresh: Boolean) = when(dataSource) {
        is ArcxpDataSource.Section -> fetchFeedUseCase.fetchSectionItems(dataSource.sectionId, from, size, forceTryRefresh)
        is ArcxpDataSource.Collection -> fetchFeedUseCase.fetchCollectionItems(dataSource.collectionAlias, from, size, forceTryRefresh)
        is ArcxpDataSource.SectionsAndTags -> fetchFeedUseCase.fetchBySectionsAndTags(dataSource.sections, dataSource.tags, from, size, forceTryRefresh)
        is ArcxpDataSource.NoDataSource -> flowOf(stateDataData(emptyList()))
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LinearFeedComponent> {
        val page = params.key ?: 0

        // A refresh restarts at page 0, so articles from the previous pass are dropped.
        if (page == 0) {
            relatedArticles.clear()
        }

        // The offset is page times load size. For example, page 2 with loadSize 20 requests items
        // 40 to 59. forceTryRefresh is passed as true on every load.
        val fetchFlow = fetchItems(dataSource, page * params.loadSize, params.loadSize, true)
        // Pending states are skipped, and the first settled state decides the result. A state with
        // no value becomes an error.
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
                        // Only the first article with a given id is kept.
                        relatedArticles.add(relatedArticle)
                    }
                }

                // An empty first page shows a single Empty marker. An empty later page adds
                // nothing and ends paging through a null nextKey.
                val linearFeedComponent: List<LinearFeedComponent> = if (contents.isEmpty() && page == 0) {
                    listOf(LinearFeedComponent.Empty)
                } else {
                    // Indices continue across pages, so item 3 of page 2 with loadSize 20 gets 43.
                    contents.mapIndexed { index, feedCollectionItem ->
                        LinearFeedComponent.Content(
                            item = feedCollectionItem,
                            index = index + params.loadSize * page,
                            relatedArticles = relatedArticles
                        )
                    }
                }

                LoadResult.Page(
                    data = linearFeedComponent,
                    prevKey = if (page == 0) null else page - 1,
                    nextKey = if (contents.isNotEmpty()) page + 1 else null,
                )
            } ?: run {
                LoadResult.Error(Exception("Data not available"))
            }
    }
}
