/*
 * Declares streaming the list of shows as data states and refreshing them.
 */
package com.evtara.media.feed.usecase

import com.dralanor.trikot.datasources.DataState

import kotlinx.coroutines.flow.Flow

interface FetchShowsUseCase {
    fun fetchShows(): Flow<DataState<List<ArcxpShowItem>, Throwable>>
    suspend fun refreshShows(): Result<Unit>
}
