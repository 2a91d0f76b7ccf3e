/*
 * Declares a flow data source for NextGenEventLocationPlaysResponse. It only specialises
 * FlowDataSource, pairing an expiring executable request with an expiring value of that same
 * response type.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.response.NextGenEventLocationPlaysResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

interface NextGenEventLocationPlaysResponseDataSource :
    FlowDataSource<ExpiringExecutableFlowDataSourceRequest<NextGenEventLocationPlaysResponse>, FlowDataSourceExpiringValue<NextGenEventLocationPlaysResponse>>
