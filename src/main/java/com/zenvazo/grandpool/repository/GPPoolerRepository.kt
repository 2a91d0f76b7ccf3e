package com.zenvazo.grandpool.repository

import com.zenvazo.grandpool.model.GPPoolerRegistration
import com.zenvazo.grandpool.model.GPUpdatePoolerPreferencesRequest
import com.zenvazo.grandpool.model.Pool
import com.zenvazo.grandpool.model.Pooler
import com.zenvazo.grandpool.model.search.GPSearchPooler
import com.zenvazo.grandpool.model.search.GPSearchResults
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

/**
 * represents a repository to retrieve the data related to poolers
 */
interface GPPoolerRepository {
    /**
     * fetches the pool
     * @param refreshCache if this request should refresh the cache
     * @return [Flow]<[DataState]<[Pool], [Throwable]>>
     */
    fun fetchPool(refreshCache: Boolean = false, expertId: Int? = null): Flow<DataState<Pool, Throwable>>

    /**
     * Fetches a pooler by its id
     * @param poolerId the id of the pooler to fetch
     * @param refreshCache if this request should refresh the cache
     * @return [Flow]<[DataState]<[Pooler], [Throwable]>>
     */
    fun fetchPoolerById(poolerId: Int, refreshCache: Boolean = false): Flow<DataState<Pooler, Throwable>>

    /**
     * Fetches a pooler by its user id
     * @param userId the id of the user you want to retrieve
     * @param refreshCache if this request should refresh the cache
     * @return [Flow]<[DataState]<[Pooler], [Throwable]>>
     */
    fun fetchPoolerByUserId(userId: String, refreshCache: Boolean = false): Flow<DataState<Pooler, Throwable>>

    /**
     * Creates a pooler
     * @param poolerRegistration the details of the user to register
     */
    suspend fun createPooler(poolerRegistration: GPPoolerRegistration): DataState<Pooler, Throwable>

    /**
     * Clears the cache for a pooler based on the user id
     * @param userId the id of the user for whom to refresh the pooler
     */
    suspend fun clearPoolerCache(userId: String)

    /**
     * Updates the pooler preferences
     * @param poolerId the id of the pooler
     * @param request the new preferences to set
     */
    suspend fun updatePoolerPreferences(poolerId: Int, request: GPUpdatePoolerPreferencesRequest): DataState<Unit, Throwable>

    /**
     * Search for poolers
     * @param searchText the term for which to search
     * @param offset the offset for which to search
     * @param limit the maximum number of results for which to search
     * @return [Flow]<[DataState]<[GPSearchResults]<[GPSearchPooler]>, [Throwable]>>
     */
    fun searchPoolers(
        searchText: String,
        offset: Int,
        limit: Int
    ): Flow<DataState<GPSearchResults<GPSearchPooler>, Throwable>>
}
