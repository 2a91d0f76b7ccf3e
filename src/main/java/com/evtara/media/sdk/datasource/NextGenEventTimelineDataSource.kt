/*
 * Declares a flow data source for NextGenEventTimelineResponse, specialising FlowDataSource with
 * an expiring executable request and a FlowDataSourceExpiringValue carrying the same timeline
 * response type.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.response.NextGenEventTimelineResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

interface NextGenEventTimelineDataSource :
    FlowDataSource<ExpiringExecutableFlowDataSourceRequest<NextGenEventTimelineResponse>,
            FlowDataSourceExpiringValue<NextGenEventTimelineResponse>>
