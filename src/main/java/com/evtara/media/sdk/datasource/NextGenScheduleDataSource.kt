/*
 * Declares a flow data source for NextGenScheduleResponse. It adds no members and binds
 * FlowDataSource to the expiring executable request and the expiring value for that response.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.response.NextGenScheduleResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

interface NextGenScheduleDataSource
    : FlowDataSource<ExpiringExecutableFlowDataSourceRequest<NextGenScheduleResponse>, FlowDataSourceExpiringValue<NextGenScheduleResponse>>
