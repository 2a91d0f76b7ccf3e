/*
 * Declares a flow data source for NextGenComparativeStatsResponse. It adds no members;
 * ExpiringExecutableFlowDataSourceRequest and FlowDataSourceExpiringValue fix the request type and
 * the served value type.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.response.NextGenComparativeStatsResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

interface NextGenComparativeStatsDataSource :
    FlowDataSource<ExpiringExecutableFlowDataSourceRequest<NextGenComparativeStatsResponse>, FlowDataSourceExpiringValue<NextGenComparativeStatsResponse>>
