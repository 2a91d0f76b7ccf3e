/*
 * Flow-based data source contract for betting player futures, where the flow expiring request and
 * value both carry a single BettingPlayerFuturesResponse rather than a list.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.response.BettingPlayerFuturesResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

public interface BettingPlayerFutureDataSource : FlowDataSource<ExpiringExecutableFlowDataSourceRequest<BettingPlayerFuturesResponse>, FlowDataSourceExpiringValue<BettingPlayerFuturesResponse>>
