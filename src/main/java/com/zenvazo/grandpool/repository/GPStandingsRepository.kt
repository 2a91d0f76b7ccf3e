package com.zenvazo.grandpool.repository

import com.zenvazo.grandpool.model.Pooler
import com.zenvazo.grandpool.model.search.GPSearchResults
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

/**
 * represents a repository to retrieve the data related to standings
 */
interface GPStandingsRepository {
    /**
     * Gets the experts standings
     * @return [Flow]<[DataState]<[List]<[Pooler]>, [Throwable]>>
     */
    fun getExpertsStandings(): Flow<DataState<List<Pooler>, Throwable>>

    /**
     * Gets the global standings
     * @param offset the offset to use for paging
     * @param limit the limit of the page to retrieve
     * @return [Flow]<[DataState]<[GPSearchResults]<[Pooler]>, [Throwable]>>
     */
    fun getGlobalStandings(offset: Int, limit: Int = 100): Flow<DataState<GPSearchResults<Pooler>, Throwable>>
}
