/*
 * Flow-based data source contract for bet slip info, using the flow expiring request and value
 * types, where each value holds a list of BetSlipInfoResponse.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.response.BetSlipInfoResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

public interface BetSlipDataSource : FlowDataSource<ExpiringExecutableFlowDataSourceRequest<List<BetSlipInfoResponse>>, FlowDataSourceExpiringValue<List<BetSlipInfoResponse>>>
