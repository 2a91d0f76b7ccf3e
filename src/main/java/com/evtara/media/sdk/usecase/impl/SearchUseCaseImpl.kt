/*
 * Builds the paged search results for a search screen, switching between a single recent-searches
 * entry and a paged news search. search combines the query, category, search history and focus
 * flows, then picks one of two sources: historyPagingData for a focused empty query with existing
 * history, or newsSearch otherwise. newsSearch sizes its pages from getMaxPageSize, gets a new
 * SearchPagingDataSource from Koin for each paging source, and removes repeated news items with
 * filterDuplicates.
 */
package com.evtara.media.sdk.usecase.impl

import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.paging.SearchPagingDataSource
import com.evtara.media.sdk.usecase.search.SearchHistoryUseCase
import com.evtara.media.sdk.usecase.search.SearchUseCase
import com.evtara.media.sdk.usecase.search.SearchViewData
import com.evtara.media.sdk.viewmodel.search.SearchCategory
import com.evtara.media.utils.extensions.toFlow
import com.dralanor.trikot.foundation.Quadruple
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Factory
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder

@Factory
class SearchUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val searchHistoryUseCase: SearchHistoryUseCase
) : SearchUseCase, KoinComponent {

    companion object {
        /**
         * Quiet time a non-empty query must hold before a search starts.
         */
        private const val SEARCH_DELAY: Long = 300 // Milliseconds

        /**
         * Marks the static history list as fully loaded in every direction, so paging never asks
         * for more.
         */
        private val notLoadingState = LoadState.NotLoading(endOfPaginationReached = true)
        private val notLoadingStates = LoadStates(notLoadingState, notLoadingState, notLoadingState)
    }

    /**
     * Gives SearchPagingDataSource its query and category through the Koin parameters callback.
     */
    private class ParametersFactory(private val query: String, private val category: SearchCategory) : () -> ParametersHolder {
        override fun invoke(): ParametersHolder {
            return SearchPagingDataSource.parameters(query, category)
        }
    }

    /**
     * The seen-id set is rebuilt for each PagingData emission, so news items are de-duplicated by
     * item.identifier across every page of one generation, and the set starts empty again after a
     * refresh; non-news items always pass.
     */
    internal fun filterDuplicates(flow: Flow<PagingData<SearchViewData>>): Flow<PagingData<SearchViewData>> {
        return flow.map { pagingData ->
            val distinctIds = mutableSetOf<Any>()

            pagingData.filter {
                when (it) {
                    is SearchViewData.News -> {
                        val id = it.item.identifier

                        if (distinctIds.contains(id)) {
                            false
                        } else {
                            distinctIds.add(id)
                            true
                        }
                    }
                    else -> true
                }
            }
        }
    }

    /**
     * An empty query takes its page size from the configured suggestion limit, and each
     * configuration emission yields a new size; any other query uses a fixed 20.
     */
    private fun getMaxPageSize(emptySearch: Boolean): Flow<Int> {
        if (emptySearch) {
            return configurationUseCase.configuration.asFlow().map { it ->
                it.search.suggestions.maxNumberOfQueriedItems
            }
        }

        return flowOf(20) // Default page size for non-empty searches
    }

    /**
     * Wraps the previous searches in one History item rather than one item per search.
     */
    internal fun historyPagingData(previousSearches: List<String>): PagingData<SearchViewData> {
        return PagingData.from(
            data = listOf(SearchViewData.History(previousSearches)),
            sourceLoadStates = notLoadingStates
        )
    }

    internal fun newsSearch(query: String, category: SearchCategory): Flow<PagingData<SearchViewData>> {
        // transformLatest drops the running Pager and builds a new one whenever the page size
        // changes.
        return getMaxPageSize(query.isEmpty()).transformLatest { size ->
            val pagingRemoteDataSource = Pager(PagingConfig(size, initialLoadSize = size), null) {
                val component: KoinComponent = this@SearchUseCaseImpl
                val scope = when (component) {
                    is KoinScopeComponent -> component.scope
                    else -> component.getKoin().scopeRegistry.rootScope
                }

                scope.get<SearchPagingDataSource>(parameters = ParametersFactory(query, category))
            }

            emitAll(filterDuplicates(pagingRemoteDataSource.flow))
        }
    }

    /**
     * Empty queries skip the debounce, so clearing the field reacts at once. Typing "ab" waits 300
     * ms, but "" is passed on immediately.
     */
    private fun searchDelay(query: String): Long = when {
        query.isEmpty() -> 0
        else -> SEARCH_DELAY
    }

    override fun search(
        queryFlow: Flow<String?>,
        categoryFlow: Flow<SearchCategory?>,
        isFocused: Flow<Boolean?>,
        coroutineScope: CoroutineScope
    ): Flow<PagingData<SearchViewData>> {
        // combine emits nothing until each of the four flows has produced a non-null value; after
        // that, a change in any one of them emits again.
        return combine(queryFlow.filterNotNull().debounce { searchDelay(it) }, categoryFlow.filterNotNull(), searchHistoryUseCase.history, isFocused.filterNotNull()) {
            queryText: String, category: SearchCategory, previousSearches: List<String>, isHistory: Boolean ->
            Quadruple(queryText, category, previousSearches, isHistory)
        }.transformLatest { (queryText: String, category: SearchCategory, previousSearches: List<String>, isFocused: Boolean) ->
            when {
                // History is shown only for an empty, focused query with saved searches. An empty
                // query while unfocused, or with no history, falls through to a news search using
                // the suggestion page size. The results are cached in the caller's scope.
                queryText.isEmpty() && isFocused && previousSearches.isNotEmpty() -> emitAll(historyPagingData(previousSearches).toFlow())
                else -> emitAll(newsSearch(queryText, category).cachedIn(coroutineScope))
            }
        }
    }
}
