/*
 * Declares a flow data source for NextGenPlayerNewsReportResponse. The expiring executable request
 * produces that response, and the source serves it inside FlowDataSourceExpiringValue of the same
 * type.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerNewsReportResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

interface NextGenPlayerNewsReportResponseDataSource : FlowDataSource<ExpiringExecutableFlowDataSourceRequest<NextGenPlayerNewsReportResponse>, FlowDataSourceExpiringValue<NextGenPlayerNewsReportResponse>>
