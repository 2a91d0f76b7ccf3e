/*
 * Runs a paginated remote search screen. Each search field change is debounced and combined with
 * the excluded ids and the current page number, then turned into a shared paged result state. That
 * state fills a page map in GPPaginatedListState and drives the table header and visibility, the
 * clear button's loading look, and a content type that picks the visible view and hides the bottom
 * ad. Scrolling raises the last visible index, which moves to the next page when the list state
 * asks for more. Any change to the search field resets paging.
 */
package com.zenvazo.grandpool.viewmodel.search

import com.zenvazo.grandpool.analytics.GPAnalyticsTracker
import com.zenvazo.grandpool.coroutines.GPDispatchers
import com.zenvazo.grandpool.resource.GPImageResource
import com.zenvazo.grandpool.usecase.GPSearchUseCase
import com.zenvazo.grandpool.usecase.viewdata.GPPaginatedViewData
import com.zenvazo.grandpool.usecase.viewdata.GPSearchResult
import com.zenvazo.grandpool.viewmodel.common.GPComponents
import com.zenvazo.grandpool.viewmodel.common.GPTableListViewModel
import com.zenvazo.grandpool.viewmodel.common.GPTableListViewModelImpl
import com.zenvazo.grandpool.viewmodel.standings.GPPaginatedListState
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.dralanor.trikot.datasources.flow.extensions.withPreviousDataStateValue
import com.dralanor.trikot.datasources.flow.extensions.withPreviousValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import kotlin.math.max
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Instrumented
class GPRemoteSearchViewModelImpl(
    i18N: I18N,
    analyticsTracker: GPAnalyticsTracker,
    searchUseCase: GPSearchUseCase<*>,
    filteredIds: Flow<List<Int>>,
    emptyViewData: Flow<GPEmptySearchViewData.Value>,
    defaultViewData: Flow<GPEmptySearchViewData>,
    isDrawerOpen: MutableStateFlow<Boolean>,
    searchContent: String,
    coroutineScope: CoroutineScope,
    contentBuilder: (GPSearchResult) -> VMDIdentifiableContent,
    trackAnalytics: Boolean
) : GPBaseSearchViewModelImpl(
    i18N = i18N,
    analyticsTracker = analyticsTracker,
    emptyViewData = emptyViewData,
    defaultViewData = defaultViewData,
    isDrawerOpen = isDrawerOpen,
    searchContent = searchContent,
    coroutineScope = coroutineScope,
    trackAnalytics = trackAnalytics,
), GPRemoteSearchViewModel, KoinComponent {
    /**
     * Zero-based page being requested. It is one of the combined inputs, so each change starts a
     * new search, and it is the key under which results are stored in the page map.
     */
    internal val pageNumber: MutableStateFlow<Int> = MutableStateFlow(0)

    /**
     * distinctUntilChanged drops repeats, so each pair below holds a genuinely earlier value.
     * After two withPreviousValue calls, each element pairs the previous (earlier value, current
     * value) pair with the new one. The earlier pair is null on the first emission and defaults to
     * null and an empty string.
     */
    private val paginatedSearchViewData: StateFlow<DataState<GPPaginatedViewData<GPSearchResult>, Throwable>> =
        combine(
            searchFieldFlow
                .distinctUntilChanged()
                .withPreviousValue()
                .withPreviousValue()
                .debounce { (before, after) ->
                    val (beforeFilter, beforeQuery) = before ?: (null to "")
                    // The after pair holds the value before the current one and the current value.
                    // The final map passes this pair on as the search input.
                    val (afterFilter, afterQuery) = after
                    // Both checks call isMinimumSearchLength with the later value first and the
                    // earlier value second. The search and the analytics call below use the same
                    // order.
                    val beforeMatch = searchUseCase.isMinimumSearchLength(beforeQuery, beforeFilter)
                    val afterMatch = searchUseCase.isMinimumSearchLength(afterQuery, afterFilter)

                    // No debounce when the query crosses the minimum search length
                    if (beforeMatch == afterMatch) {
                        // The result of the length check is unchanged, so typing waits the usual
                        // 500 ms.
                        searchDebounce
                    } else {
                        // The check has flipped, for example from passing to failing after
                        // characters are deleted. The new value goes out at once so the screen
                        // switches state without delay.
                        Duration.ZERO
                    }
                }
                .map { it.second },
            filteredIds,
            pageNumber
        ) { input, filteredIds, pageNumber ->
            Triple(input, filteredIds, pageNumber)
        }.transformLatest { (input, filteredIds, pageNumber) ->
            emitAll(
                searchUseCase.searchResults(input.first, input.second, pageNumber)
                    .mapValue { pagedData ->
                        GPPaginatedViewData(
                            results = pagedData.results,
                            filteredResults = pagedData.results.filter { it.id !in filteredIds },
                            totalItems = pagedData.totalItems,
                            count = pagedData.count,
                            limit = pagedData.limit,
                            offset = pagedData.offset,
                            columns = pagedData.columns
                        )
                    }
                    .onEach { searchResult ->
                        if (searchResult !is DataState.Pending && searchUseCase.isMinimumSearchLength(input.second, input.first)) {
                            // Only settled results (data or error) are reported, and only for
                            // input that passes the length check. An error reports zero results
                            // and false for resultsFound.
                            analyticsTracker.onSearchPerformed(
                                resultsCount = searchResult.value()?.filteredResults?.size ?: 0,
                                resultsFound = searchResult.value()?.filteredResults?.isNotEmpty() ?: false,
                                searchText = input.second
                            )
                        }
                    }
            )
        }
            .withPreviousDataStateValue()
            .flowOn(GPDispatchers.default)
            .stateIn(
                coroutineScope,
                SharingStarted.WhileSubscribed(),
                initialValue = DataState.data(GPPaginatedViewData<GPSearchResult>())
            )

    /**
     * Emits true while the current field value, checked against the value before it, meets the
     * minimum search length. distinctUntilChanged means it emits only on transitions. It starts as
     * false.
     */
    override val isSearching: StateFlow<Boolean> =
        searchFieldFlow
            .withPreviousValue()
            .map { (before, after) ->
                searchUseCase.isMinimumSearchLength(
                    after,
                    before
                )
            }
            .distinctUntilChanged()
            .stateIn(coroutineScope, SharingStarted.WhileSubscribed(), false)

    /**
     * The list state reads pageNumber as its offset and the shared search state as its results.
     * Its page map is written only by the collector in init.
     */
    internal val paginatedListState = GPPaginatedListState(
        offsetFlow = pageNumber,
        results = paginatedSearchViewData,
        contentBuilder = contentBuilder,
        coroutineScope = coroutineScope,
    )

    /**
     * The button shows loading whenever the search state is Pending.
     */
    override val clearButton: VMDButtonViewModelImpl<VMDContent> =
        GPComponents.Button.withLoading(
            content = VMDImageContent(GPImageResource.CLEAR_ICON),
            isLoading = paginatedSearchViewData.map { it.isPending() },
            coroutineScope = coroutineScope,
            closure = ::configureLoadingButton
        )

    /**
     * The list's elements and the table's header and visibility are bound through the two methods
     * below.
     */
    override val result: GPTableListViewModel<VMDListViewModel<VMDIdentifiableContent>> =
        GPComponents.Table.empty(
            coroutineScope = coroutineScope,
            content = VMDComponents.List.empty(
                coroutineScope = coroutineScope,
                block = ::bindResultElements
            ),
            block = { configureResultTable(coroutineScope, this) }
        )

    init {
        // The view type changes only when contentTypeFor gives a new value. The same flow also
        // drives the ad visibility below.
        val vmdContentTypeFlow = combine(
            paginatedSearchViewData,
            isSearching,
            defaultViewData,
            transform = ::contentTypeFor
        )
        .distinctUntilChanged()

        bindContent(vmdContentTypeFlow)

        // Each state is stored under the page number current when it arrives. A Pending state is
        // stored only when that page has no entry yet. For example, if page 2 already holds data
        // and a new request for page 2 is pending, the old page 2 stays visible.
        coroutineScope.launch {
            paginatedSearchViewData
                .collectLatest { paginatedViewData ->
                    // Keep the already loaded page while a new request for it is pending
                    if (!paginatedViewData.isPending() || paginatedListState.pagedDataState.value[pageNumber.value] == null) {
                        val previousData = paginatedListState.pagedDataState.value
                        paginatedListState.pagedDataState.value = previousData + mapOf(
                            pageNumber.value to paginatedViewData
                        )
                    }
                }
        }

        // A change to the search field is checked first and resets paging. The page only advances
        // when the field is unchanged and the last index has moved far enough for shouldLoadMore.
        // The very first emission has no earlier value, so it also resets.
        coroutineScope.launch {
            combine(searchFieldFlow, paginatedListState.lastIndexFlow) { filter, lastIndex -> filter to lastIndex }
                .withPreviousValue()
                .collectLatest { (before, after) ->
                    when {
                        (before == null || (before.first != after.first)) -> resetStates()
                        (before.second != after.second) && paginatedListState.shouldLoadMore(after.second) -> pageNumber.value += 1
                    }
                }
        }

        // Copies the property to a local so the safe cast below acts on one stable value.
        val bottomAd = bottomAd
        (bottomAd as? VMDViewModelImpl)?.bindHidden(vmdContentTypeFlow.map { it.hideAd })
    }

    private fun bindResultElements(list: VMDListViewModelImpl<VMDIdentifiableContent>) {
        list.bindElements(paginatedListState.elementsFlow)
    }

    private fun configureResultTable(
        coroutineScope: CoroutineScope,
        table: GPTableListViewModelImpl<VMDListViewModel<VMDIdentifiableContent>>
    ) {
        // Headers come from the current result columns. They are empty when the state has no
        // value.
        table.bindHeader(paginatedSearchViewData.map {
            GPComponents.Header.withColumns(
                coroutineScope = coroutineScope,
                pairs = *(it.value()?.columns ?: emptyList()).toTypedArray()
            )
        })
        // The table stays visible while loading. It is hidden on error or when every result is
        // filtered out.
        table.bindHidden(
            paginatedSearchViewData.map {
                when (it) {
                    is DataState.Pending -> false
                    is DataState.Data -> it.value.filteredResults.isEmpty()
                    is DataState.Error -> true
                }
            }
        )
    }

    private fun configureLoadingButton(button: VMDButtonViewModelImpl<*>) {
        // The clear button is hidden only when the field is empty and no request is pending. This
        // keeps its spinner visible while an emptied search still loads.
        button.bindHidden(searchFieldFlow.combine(paginatedSearchViewData) { input, data -> input.isEmpty() && !data.isPending() })
        button.setAction {
            resetFromButton()
        }
    }

    /**
     * Examples: empty filtered results while not searching, with a default view set, gives
     * INITIAL. Empty results while searching gives EMPTY. Non-empty results while searching give
     * RESULTS. Non-empty results while not searching give DEFAULT.
     */
    private fun contentTypeFor(
        dataState: DataState<GPPaginatedViewData<GPSearchResult>, Throwable>,
        isSearching: Boolean,
        defaultViewData: GPEmptySearchViewData,
    ): GPContentType = when (dataState) {
        is DataState.Data -> when {
            dataState.value.filteredResults.isEmpty() -> if (!isSearching && defaultViewData !is GPEmptySearchViewData.NotSet) GPContentType.INITIAL else GPContentType.EMPTY
            isSearching -> GPContentType.RESULTS
            else -> GPContentType.DEFAULT
        }
        is DataState.Pending -> GPContentType.PENDING_RESULTS
        is DataState.Error -> GPContentType.EMPTY
    }

    /**
     * Keeps only page 0's entry so the first page stays shown while a new query loads. Setting
     * pageNumber back to 0 re-runs the combined search when it was higher. Resetting the last
     * index lets a later scroll trigger paging again.
     */
    override fun resetStates() {
        paginatedListState.pagedDataState.value =
            paginatedListState.pagedDataState.value[0]?.let { mapOf(0 to it) } ?: mapOf()
        pageNumber.value = 0
        paginatedListState.lastIndexFlow.value = 0
    }

    /**
     * Stores the highest index seen, so scrolling back up never lowers it. For example, if it
     * holds 40 and 12 arrives, it stays 40.
     */
    override fun lastVisibleIndex(value: Int) {
        paginatedListState.lastIndexFlow.value = max(paginatedListState.lastIndexFlow.value, value)
    }

    private fun resetFromButton() {
        reset()
    }

    companion object {
        /**
         * Delay applied while the minimum length check gives the same answer before and after a
         * change.
         */
        private val searchDebounce = 500.toDuration(DurationUnit.MILLISECONDS)
    }
}
