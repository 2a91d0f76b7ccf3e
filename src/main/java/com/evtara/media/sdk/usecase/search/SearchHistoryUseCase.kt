/*
 * Holds past search queries as a flow, with suspend calls to add and delete; delete reports its
 * outcome through Result.
 */
package com.evtara.media.sdk.usecase.search

import kotlinx.coroutines.flow.Flow

interface SearchHistoryUseCase {
    val history: Flow<List<String>>

    suspend fun addToHistory(query: String)

    suspend fun deleteFromHistory(query: String): Result<Boolean>
}
