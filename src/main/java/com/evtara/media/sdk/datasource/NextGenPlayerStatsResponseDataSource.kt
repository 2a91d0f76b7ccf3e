/*
 * Declares a flow data source for NextGenPlayerStatsResponse. Its empty body means the two
 * FlowDataSource type arguments, both wrapping that response, define the whole contract.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerStatsResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

interface NextGenPlayerStatsResponseDataSource :
    FlowDataSource<ExpiringExecutableFlowDataSourceRequest<NextGenPlayerStatsResponse>, FlowDataSourceExpiringValue<NextGenPlayerStatsResponse>>
