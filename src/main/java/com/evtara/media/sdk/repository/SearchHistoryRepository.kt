/*
 * Stores search queries with suspending add and delete, where delete reports a Result<Boolean>,
 * and exposes the history as a Flow of strings.
 */
package com.evtara.media.sdk.repository

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface SearchHistoryRepository {
    suspend fun addToHistory(query: String)
    fun getHistory(): Flow<List<String>>
    suspend fun deleteFromHistory(query: String): Result<Boolean>
}
