/*
 * Persists search queries as one JSON-encoded list of strings under a single settings key, which
 * is read and rewritten whole on each change. Add and delete load the list, change it and save it
 * back, while getHistory observes the same key, so every saved change reaches collectors as a
 * newly decoded list.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.repository.SearchHistoryRepository
import com.russhwolf.settings.coroutines.FlowSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Single

@Single
internal class SearchHistoryRepositoryImpl(
    private val settings: FlowSettings,
    private val json: Json
) : SearchHistoryRepository {

    companion object {
        private const val SEARCH_HISTORY_KEY = "search_history_key"
    }

    private suspend fun loadHistoryList(): List<String> {
        // A missing key falls back to the JSON of an empty list, so a first run decodes to an
        // empty list instead of failing.
        return settings.getString(SEARCH_HISTORY_KEY, json.encodeToString(emptyList<String>()))
            .let { json.decodeFromString(it) }
    }

    private suspend fun saveHistoryList(historyList: List<String>) {
        settings.putString(SEARCH_HISTORY_KEY, json.encodeToString(historyList))
    }

    override suspend fun addToHistory(query: String) {
        // New queries are appended, keeping the list oldest to newest; a query already present is
        // neither moved nor saved again, and any load, decode or save failure is dropped silently.
        runCatching {
            loadHistoryList()
                .takeUnless { it.contains(query) }
                ?.let { saveHistoryList(it + query) }
        }
    }

    override suspend fun deleteFromHistory(query: String): Result<Boolean> {
        // Yields true only when the query was present and the filtered list was saved; an absent
        // query leaves storage untouched and yields false, while failures come back inside the
        // Result.
        return runCatching {
            val deleted = loadHistoryList()
                .let { historyList ->
                    when {
                        query in historyList -> {
                            saveHistoryList(historyList.filter { it != query })
                            true
                        }

                        else -> false
                    }
                }
            deleted
        }
    }

    override fun getHistory(): Flow<List<String>> {
        return settings.getStringFlow(SEARCH_HISTORY_KEY, json.encodeToString(emptyList<String>()))
            .map { json.decodeFromString<List<String>>(it) }
    }
}
