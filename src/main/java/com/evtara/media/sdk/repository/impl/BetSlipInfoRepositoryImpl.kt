/*
 * Loads bet slip info through a cached data source. Each call builds a request keyed by the bet
 * list and fetched from NextGenStatsApi, then returns the data source's result passed through
 * mapToValue.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.datasource.BetSlipDataSource
import com.evtara.media.sdk.datasource.mapToValue
import com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi
import com.evtara.media.sdk.model.datacrunch.response.BetSlipInfoResponse
import com.evtara.media.sdk.repository.BetSlipInfoRepository
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest

import kotlinx.coroutines.flow.Flow

import org.koin.core.annotation.Single

@Single
class BetSlipInfoRepositoryImpl(
    private val betSlipDataSource: BetSlipDataSource,
    private val nextGenStatsApi: NextGenStatsApi
) : BetSlipInfoRepository {
    override fun getBetSlipInfo(betIds: List<BetData>, refreshCache: Boolean): Flow<DataState<List<BetSlipInfoResponse>, Throwable>> {
        // The request key is the bets' string forms joined by commas, so the same bets in the same
        // order give the same key. refreshCache selects REFRESH_CACHE instead of USE_CACHE.
        val request = ExpiringExecutableFlowDataSourceRequest(
            betIds.joinToString(","),
            // cached for 30 minutes
            1800000L,
            if (refreshCache) FlowDataSourceRequest.Type.REFRESH_CACHE else FlowDataSourceRequest.Type.USE_CACHE,
            {
                // The API receives the full BetData list, not the joined key string.
                nextGenStatsApi.getBetSlipInfo(betIds = betIds)
            })
        return betSlipDataSource.read(request).mapToValue()
    }

    companion object
}
