/*
 * Declares a flow data source for NextGenLeagueLeadersResponse, a model from the datacrunch
 * response package. It is wrapped in the expiring flow request and value types from the flow
 * package.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.response.NextGenLeagueLeadersResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

interface NextGenLeagueLeadersDataSource : FlowDataSource<ExpiringExecutableFlowDataSourceRequest<NextGenLeagueLeadersResponse>, FlowDataSourceExpiringValue<NextGenLeagueLeadersResponse>>
