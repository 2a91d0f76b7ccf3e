/*
 * Flow-based data source contract for betting team futures, where the flow expiring request and
 * value carry a list of BettingTeamsFuturesResponse, one entry per item.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.response.BettingTeamsFuturesResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

public interface BettingTeamsFuturesDataSource : FlowDataSource<ExpiringExecutableFlowDataSourceRequest<List<BettingTeamsFuturesResponse>>, FlowDataSourceExpiringValue<List<BettingTeamsFuturesResponse>>>
