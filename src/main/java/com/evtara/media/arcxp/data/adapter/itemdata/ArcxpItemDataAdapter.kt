/*
 * Declares how callers load one ArcXP item by id as a flow of data states, and how they trigger a
 * suspending refresh of it.
 */
package com.evtara.media.arcxp.data.adapter.itemdata

import com.evtara.media.arcxp.data.model.ArcxpItem
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface ArcxpItemDataAdapter {
    fun fetchItem(
        id: String,
        forceRefresh: Boolean = false
    ): Flow<DataState<ArcxpItem, Throwable>>
    suspend fun refreshItem(id: String)
}
