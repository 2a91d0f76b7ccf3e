/*
 * Serves expert and global standings through two separate expiring data sources, each request
 * pairing an API call with the API's cache id for it. Both methods ask for REFRESH_CACHE with a
 * duration of 0, so callers cannot choose cached data.
 */
package com.zenvazo.grandpool.repository

import com.zenvazo.grandpool.api.GPGrandPoolApi
import com.zenvazo.grandpool.model.Pooler
import com.zenvazo.grandpool.model.search.GPSearchResults
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import kotlinx.coroutines.flow.Flow

/**
 * @see GPStandingsRepository
 */
class GPStandingsRepositoryImpl(
    private val grandPoolApi: GPGrandPoolApi,
    private val expertStandingsDataSource: ExpiringExecutableFlowDataSource<List<Pooler>>,
    private val globalStandingsDataSource: ExpiringExecutableFlowDataSource<GPSearchResults<Pooler>>
) : GPStandingsRepository {

    /**
     * @see GPStandingsRepository.getExpertsStandings
     */
    override fun getExpertsStandings(): Flow<DataState<List<Pooler>, Throwable>> {
        // Unwraps the data field of the API response so the stored value is the bare pooler list.
        return expertStandingsDataSource.readValue(ExpiringExecutableFlowDataSourceRequest(
            duration = 0L,
            type = FlowDataSourceRequest.Type.REFRESH_CACHE,
            executeBlock = { grandPoolApi.getExpertsStandings().data },
            key = grandPoolApi.getExpertsStandingsCacheableId()
        ))
    }

    /**
     * @see GPStandingsRepository.getGlobalStandings
     */
    @Suppress("MaxLineLength")
    override fun getGlobalStandings(
        offset: Int,
        limit: Int,
    ): Flow<DataState<GPSearchResults<Pooler>, Throwable>> {
        // The key includes offset and limit, so each page is stored apart: offset 0 with limit 100
        // and offset 100 with limit 100 get different keys, and the block fetches with those same
        // arguments.
        return globalStandingsDataSource.readValue(
            ExpiringExecutableFlowDataSourceRequest(
                duration = 0L,
                type = FlowDataSourceRequest.Type.REFRESH_CACHE,
                executeBlock = { grandPoolApi.getGlobalStandings(offset, limit) },
                key = grandPoolApi.getGlobalStandingsCacheableId(offset, limit)
            )
        )
    }

    /**
     * Empty companion, usable as a receiver for companion extensions.
     */
    companion object
}
