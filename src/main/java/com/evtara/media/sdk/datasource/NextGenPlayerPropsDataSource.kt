/*
 * Declares a flow data source for NextGenPlayerPropsResponse. It specialises FlowDataSource with
 * matching expiring request and expiring value type arguments and declares nothing else.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerPropsResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

interface NextGenPlayerPropsDataSource : FlowDataSource<ExpiringExecutableFlowDataSourceRequest<NextGenPlayerPropsResponse>, FlowDataSourceExpiringValue<NextGenPlayerPropsResponse>>
