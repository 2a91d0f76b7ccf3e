/*
 * Declares a flow data source for PlayerListResponse, a model from the datacrunch standings
 * package. It is wrapped in the expiring flow request and in FlowDataSourceExpiringValue.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.stats.standings.PlayerListResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

interface NextGenPlayerListResponseDataSource :
    FlowDataSource<ExpiringExecutableFlowDataSourceRequest<PlayerListResponse>, FlowDataSourceExpiringValue<PlayerListResponse>>
