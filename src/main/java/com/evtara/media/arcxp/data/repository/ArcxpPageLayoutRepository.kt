/*
 * Declares two ways to get a page layout for a uri: a Flow of DataState updates to collect, and a
 * suspending refresh that returns one ArcxpResult.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpResult
import com.evtara.media.arcxp.data.model.page.ArcxpPageLayoutResponse
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface ArcxpPageLayoutRepository {

    fun fetchPageLayout(uri: String): Flow<DataState<ArcxpPageLayoutResponse, Throwable>>

    suspend fun refresh(uri: String): ArcxpResult<ArcxpPageLayoutResponse, Throwable>
}
