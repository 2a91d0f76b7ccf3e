/*
 * Declares a flow data source for NextGenGolfCourseResponse. It adds no members and only binds
 * FlowDataSource to the expiring executable request and expiring value types.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.response.NextGenGolfCourseResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

interface NextGenGolfCourseDataSource : FlowDataSource<ExpiringExecutableFlowDataSourceRequest<NextGenGolfCourseResponse>, FlowDataSourceExpiringValue<NextGenGolfCourseResponse>>
