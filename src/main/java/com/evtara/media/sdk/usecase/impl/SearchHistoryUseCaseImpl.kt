/*
 * Passes search-history writes and reads straight to SearchHistoryRepository without changing
 * them. The repository's Result is returned as is, and history calls getHistory on every access,
 * so each read gets a new Flow.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.repository.SearchHistoryRepository
import com.evtara.media.sdk.usecase.search.SearchHistoryUseCase
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.Flow

import org.koin.core.annotation.Single

@Instrumented
@Single
class SearchHistoryUseCaseImpl(
    private val searchHistoryRepository: SearchHistoryRepository,
) : SearchHistoryUseCase {

    override suspend fun addToHistory(query: String) {
        searchHistoryRepository.addToHistory(query)
    }

    override suspend fun deleteFromHistory(query: String): Result<Boolean> {
        return searchHistoryRepository.deleteFromHistory(query)
    }

    override val history: Flow<List<String>>
        get() = searchHistoryRepository.getHistory()
}
