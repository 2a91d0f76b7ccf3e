/*
 * Serves the expert list from an expiring data source under one fixed key, with a lifetime of one
 * minute per entry. The API call happens only inside the data source's execute block, and
 * refreshCache chooses between the REFRESH_CACHE and USE_CACHE request types.
 */
package com.zenvazo.grandpool.repository

import com.zenvazo.grandpool.api.GPGrandPoolApi
import com.zenvazo.grandpool.model.GPExpert
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
class GPExpertRepositoryImpl(
    private val grandPoolApi: GPGrandPoolApi,
    private val expertsDataSource: ExpiringExecutableFlowDataSource<List<GPExpert>>,
) : GPExpertRepository {

    /**
     * Every call uses the key experts, so refreshed and cached reads all work on the same single
     * entry whatever refreshCache is.
     */
    override fun getExperts(refreshCache: Boolean): Flow<DataState<List<GPExpert>, Throwable>> = expertsDataSource.readValue(
        ExpiringExecutableFlowDataSourceRequest(
            key = "experts",
            // One minute, in milliseconds
            duration = 60000L,
            type = if (refreshCache) {
                FlowDataSourceRequest.Type.REFRESH_CACHE
            } else {
                FlowDataSourceRequest.Type.USE_CACHE
            },
            executeBlock = {
                grandPoolApi.getExperts()
            }
        )
    )

    companion object
}
