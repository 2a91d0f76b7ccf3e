/*
 * Declares a flow data source for NextGenBettingRecordsResponse. Its body is empty, so the
 * contract is set entirely by the two FlowDataSource type arguments, which share one response
 * type.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.response.NextGenBettingRecordsResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

interface NextGenBettingRecordsDataSource :
    FlowDataSource<ExpiringExecutableFlowDataSourceRequest<NextGenBettingRecordsResponse>, FlowDataSourceExpiringValue<NextGenBettingRecordsResponse>>
