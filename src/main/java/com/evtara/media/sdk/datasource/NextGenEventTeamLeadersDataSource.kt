/*
 * Declares a flow data source for NextGenEventTeamLeadersResponse. Both type arguments wrap that
 * response, so implementations take an expiring executable request and serve an expiring value of
 * it.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.response.NextGenEventTeamLeadersResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

interface NextGenEventTeamLeadersDataSource :
    FlowDataSource<ExpiringExecutableFlowDataSourceRequest<NextGenEventTeamLeadersResponse>,
            FlowDataSourceExpiringValue<NextGenEventTeamLeadersResponse>>
