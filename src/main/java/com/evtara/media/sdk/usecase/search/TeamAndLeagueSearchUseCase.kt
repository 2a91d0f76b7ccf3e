/*
 * Contract for delivering team-or-league items as flows of DataState, either as suggestions
 * without input or as results for a query string.
 */
package com.evtara.media.sdk.usecase.search

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface TeamAndLeagueSearchUseCase {
    fun getSuggestions(): Flow<DataState<List<TeamOrLeagueItemViewData>, Throwable>>
    fun search(query: String): Flow<DataState<List<TeamOrLeagueItemViewData>, Throwable>>
}
