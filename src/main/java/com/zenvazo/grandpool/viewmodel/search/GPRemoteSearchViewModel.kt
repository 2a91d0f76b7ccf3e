package com.zenvazo.grandpool.viewmodel.search

import com.zenvazo.grandpool.usecase.viewdata.GPSearchResult
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.StateFlow

/**
 * A search whose results come page by page from the server.
 */
@Instrumented
interface GPRemoteSearchViewModel : GPSearchViewModel {
    /**
     * True while the query is long enough to search.
     */
    val isSearching: StateFlow<Boolean>

    /**
     * The view reports the last row it shows, so the next page is asked for near the end.
     */
    fun lastVisibleIndex(value: Int)

    interface Callback {
        fun didSelectSearchItem(data: GPSearchResult)
    }
}
