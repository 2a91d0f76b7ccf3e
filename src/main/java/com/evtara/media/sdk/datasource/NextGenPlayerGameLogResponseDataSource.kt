/*
 * Declares a flow data source for NextGenPlayerGameLogResponse. It adds no members and only fixes
 * the request type and the expiring value type of the generic FlowDataSource.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerGameLogResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

interface NextGenPlayerGameLogResponseDataSource :
    FlowDataSource<ExpiringExecutableFlowDataSourceRequest<NextGenPlayerGameLogResponse>, FlowDataSourceExpiringValue<NextGenPlayerGameLogResponse>>
