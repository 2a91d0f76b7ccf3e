/*
 * Declares a search that returns a flow of data states carrying a response for a query, with
 * optional paging.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.QuerylySearchResponse
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface QuerylySearchRepository {
    /**
     * When from and size are omitted, they default to null.
     */
    fun search(
        query: String,
        from: Int? = null,
        size: Int? = null,
    ): Flow<DataState<QuerylySearchResponse, Throwable>>
}
