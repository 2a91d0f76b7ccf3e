/*
 * Tracks the pages of a paginated query and flattens them into one list of list items. Each page's
 * state sits in pagedDataState under its offset value, and results from the injected flow are
 * written under the current offset. Nothing loads until collect() starts three coroutines: one
 * reacts to index changes, one re-checks after every page update, and one copies results in. When
 * the reported index nears the end of the loaded rows and every page holds data, requestMorePages
 * advances the offset and inserts a pending entry. elementsFlow joins the pages in offset order
 * and appends a loading item while more pages remain.
 */
package com.zenvazo.grandpool.viewmodel.standings

import com.zenvazo.grandpool.coroutines.GPDispatchers
import com.zenvazo.grandpool.usecase.viewdata.GPPaginatedViewData
import com.zenvazo.grandpool.viewmodel.search.GPSearchLoadingItemViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.flow.extensions.withPreviousValue
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

@Instrumented
class GPPaginatedListState<T>(
    private val offsetFlow: MutableStateFlow<Int>,
    private val results: StateFlow<DataState<GPPaginatedViewData<T>, Throwable>>,
    contentBuilder: (T) -> VMDIdentifiableContent,
    private val coroutineScope: CoroutineScope
) : KoinComponent {

    /**
     * Last visible index reported by the view; a change in it can trigger a page request.
     */
    val lastIndexFlow: MutableStateFlow<Int> = MutableStateFlow(0)
    /**
     * Page states keyed by offset value; a pending entry marks a page that has been requested but
     * not yet answered.
     */
    val pagedDataState: MutableStateFlow<Map<Int, DataState<GPPaginatedViewData<T>, Throwable>>> = MutableStateFlow(emptyMap())
    /**
     * Pages without data add no rows, and distinctBy keeps the first row for each identifier, so
     * rows repeated across pages appear once; values are computed only while subscribed, starting
     * from an empty list.
     */
    val elementsFlow: StateFlow<List<VMDIdentifiableContent>> = pagedDataState.map { map: Map<Int, DataState<GPPaginatedViewData<T>, Throwable>> ->
        map.entries
            .sortedBy { it.key }
            .mapNotNull { it.value.value()?.filteredResults?.map(contentBuilder) }
            .flatten()
            .let { content ->
                val shouldLoadMore = hasMorePages(map)
                if (shouldLoadMore) {
                    // Trailing loading item while more pages remain
                    content + listOf(get<GPSearchLoadingItemViewModel> { parametersOf(coroutineScope) })
                } else {
                    content
                }
            }
            .distinctBy { it.identifier }
    }.flowOn(GPDispatchers.Default).stateIn(coroutineScope, SharingStarted.WhileSubscribed(), emptyList())

    /**
     * Counts only Data pages; with none it returns true. Example: pages with 20 and 15 results and
     * a last totalItems of 35 give 35 >= 35, so it returns false. It sums results, not
     * filteredResults.
     */
    private fun hasMorePages(pagedDataState: Map<Int, DataState<GPPaginatedViewData<T>, Throwable>>) : Boolean {
        val values = pagedDataState.values.toList()
            .filterIsInstance<DataState.Data<GPPaginatedViewData<T>, Throwable>>()
            .map { it.value }
        if (values.isNotEmpty()) {
            val currentList = values.sumOf { it.results.size }
            val maxSize = values.last().totalItems
            if (currentList >= maxSize) {
                return false
            }
        }

        return true
    }

    private fun requestMorePages() {
        // Incrementing first means the pending entry and the next collected result share the new
        // offset value.
        offsetFlow.value += 1
        pagedDataState.update { it + mapOf(offsetFlow.value to DataState.pending()) }
    }

    fun collect() {
        coroutineScope.launch(GPDispatchers.Default) {
            // Only a changed index triggers a check, so repeated reports of the same index request
            // nothing.
            lastIndexFlow.withPreviousValue().collect { (previousIndex, index) ->
                if (index != previousIndex && shouldLoadMore(index)) {
                    requestMorePages()
                }
            }
        }

        coroutineScope.launch {
            // Re-checks after every page update, so a page that arrives while the index is already
            // near the end requests the next page without a new index report.
            pagedDataState.collect {
                if (shouldLoadMore(lastIndexFlow.value)) {
                    requestMorePages()
                }
            }
        }

        coroutineScope.launch {
            // Each result replaces the entry at the current offset, overwriting its pending state.
            results.collect { result ->
                pagedDataState.update { it + mapOf(offsetFlow.value to result) }
            }
        }
    }

    /**
     * Afterwards elementsFlow holds only the loading item, since an empty map counts as having
     * more pages.
     */
    fun reset() {
        pagedDataState.value = emptyMap()
        offsetFlow.value = 0
        lastIndexFlow.value = 0
    }

    /**
     * Needs a non-empty map in which every page is Data and more pages remain. Example: 40 loaded
     * rows give loadedCount 41, so index 37 or higher loads more.
     */
    fun shouldLoadMore(index: Int) : Boolean {
        val value = pagedDataState.value
        // Loaded rows plus the trailing loading item, counted from the map itself.
        val loadedCount = value.values.sumOf { it.value()?.filteredResults?.size ?: 0 } + 1
        return !value.isEmpty() &&
                value.values.none { it !is DataState.Data<*, *> } &&
                hasMorePages(value) &&
                index >= loadedCount - 4
    }

    companion object
}
