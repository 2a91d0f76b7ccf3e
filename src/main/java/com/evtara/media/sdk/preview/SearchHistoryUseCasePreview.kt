/*
 * Keeps an in-memory search history seeded with five queries, with the most recent first.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.usecase.search.SearchHistoryUseCase
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

@Instrumented
class SearchHistoryUseCasePreview : SearchHistoryUseCase {

    private val historyList: MutableList<String> = mutableListOf("hockey", "nhl playoffs", "leafs game", "blue jays", "raptors")

    /**
     * Removing before inserting keeps each query once: adding "raptors" gives raptors, hockey, nhl
     * playoffs, leafs game, blue jays.
     */
    override suspend fun addToHistory(query: String) {
        historyList.remove(query)
        historyList.add(0, query)
    }

    /**
     * Success of true if the query was present and false otherwise; never a failure.
     */
    override suspend fun deleteFromHistory(query: String): Result<Boolean> = Result.success(historyList.remove(query))

    /**
     * Each collection gets one emission of the list as it is then.
     */
    override val history: Flow<List<String>> get() = flowOf(historyList)
}
