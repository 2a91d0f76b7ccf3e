/*
 * Serves the injured-player list through an expiring data source, which runs the API's getInjuries
 * call and stores its result under the API's injuries cache id.
 */
package com.zenvazo.grandpool.repository

import com.zenvazo.grandpool.api.GPGrandPoolApi
import com.zenvazo.grandpool.model.GPInjuredPlayer
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import kotlinx.coroutines.flow.Flow

/**
 * @see GPInjuriesRepository
 */
class GPInjuriesRepositoryImpl(
    private val grandPoolApi: GPGrandPoolApi,
    private val injuriesDataSource: ExpiringExecutableFlowDataSource<List<GPInjuredPlayer>>
) : GPInjuriesRepository {
    /**
     * Empty companion, which gives the type a receiver for companion extension functions.
     */
    companion object {}
    /**
     * A true refreshCache selects REFRESH_CACHE, otherwise USE_CACHE; the request carries a
     * duration of 5000 and its result arrives through the returned flow.
     */
    override fun fetchInjuredPlayers(refreshCache: Boolean): Flow<DataState<List<GPInjuredPlayer>, Throwable>> {
        return injuriesDataSource.readValue(ExpiringExecutableFlowDataSourceRequest(
            duration = 5000L,
            type = if (refreshCache) FlowDataSourceRequest.Type.REFRESH_CACHE else FlowDataSourceRequest.Type.USE_CACHE,
            key = grandPoolApi.getInjuriesCacheableId(),
            executeBlock = { grandPoolApi.getInjuries() }
        ))
    }
}
