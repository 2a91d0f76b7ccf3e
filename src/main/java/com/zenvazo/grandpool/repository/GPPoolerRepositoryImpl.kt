package com.zenvazo.grandpool.repository

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.zenvazo.grandpool.api.GPGrandPoolApi
import com.zenvazo.grandpool.model.GPPoolerRegistration
import com.zenvazo.grandpool.model.GPUpdatePoolerPreferencesRequest
import com.zenvazo.grandpool.model.Pool
import com.zenvazo.grandpool.model.Pooler
import com.zenvazo.grandpool.model.search.GPSearchPooler
import com.zenvazo.grandpool.model.search.GPSearchResults
import kotlinx.coroutines.flow.Flow

/**
 * The pool and the poolers from the API, each cached for a minute under its own key; a refresh
 * fetches again before the minute is over.
 */
class GPPoolerRepositoryImpl(
    private val grandPoolApi: GPGrandPoolApi,
    private val poolDataSource: ExpiringExecutableFlowDataSource<Pool> = ExpiringExecutableFlowDataSource(),
    private val poolerDataSource: ExpiringExecutableFlowDataSource<Pooler> = ExpiringExecutableFlowDataSource(),
    private val searchDataSource: ExpiringExecutableFlowDataSource<GPSearchResults<GPSearchPooler>> =
        ExpiringExecutableFlowDataSource(),
) : GPPoolerRepository {

    override fun fetchPool(refreshCache: Boolean, expertId: Int?): Flow<DataState<Pool, Throwable>> =
        poolDataSource.readValue(request("pool-${expertId ?: ""}", refreshCache) { grandPoolApi.getPool(expertId) })

    override fun fetchPoolerById(poolerId: Int, refreshCache: Boolean): Flow<DataState<Pooler, Throwable>> =
        poolerDataSource.readValue(request("pooler-$poolerId", refreshCache) { grandPoolApi.getPoolerById(poolerId) })

    override fun fetchPoolerByUserId(userId: String, refreshCache: Boolean): Flow<DataState<Pooler, Throwable>> =
        poolerDataSource.readValue(request(userKey(userId), refreshCache) { grandPoolApi.getPoolerByUserId(userId) })

    override suspend fun createPooler(poolerRegistration: GPPoolerRegistration): DataState<Pooler, Throwable> =
        try {
            DataState.data(grandPoolApi.createPooler(poolerRegistration))
        } catch (e: Exception) {
            DataState.error(e)
        }

    override suspend fun clearPoolerCache(userId: String) {
        poolerDataSource.delete(userKey(userId))
    }

    override suspend fun updatePoolerPreferences(
        poolerId: Int,
        request: GPUpdatePoolerPreferencesRequest
    ): DataState<Unit, Throwable> =
        try {
            DataState.data(grandPoolApi.updatePoolerPreferences(poolerId, request))
        } catch (e: Exception) {
            DataState.error(e)
        }

    override fun searchPoolers(
        searchText: String,
        offset: Int,
        limit: Int
    ): Flow<DataState<GPSearchResults<GPSearchPooler>, Throwable>> =
        searchDataSource.readValue(
            request("search-$searchText-$offset-$limit", true) { grandPoolApi.searchPoolers(searchText, offset, limit) }
        )

    private fun userKey(userId: String) = "user-$userId"

    private fun <T> request(key: String, refreshCache: Boolean, fetch: suspend () -> T) =
        ExpiringExecutableFlowDataSourceRequest(
            key,
            CACHE_DURATION,
            if (refreshCache) FlowDataSourceRequest.Type.REFRESH_CACHE else FlowDataSourceRequest.Type.USE_CACHE,
            fetch
        )

    companion object {
        private const val CACHE_DURATION = 60000L
    }
}
