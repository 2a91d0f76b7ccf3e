/*
 * Declares a flow data source for NextGenBettingInfoResponse. Requests are
 * ExpiringExecutableFlowDataSourceRequest, and each served value is wrapped in
 * FlowDataSourceExpiringValue of the same response type.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.response.NextGenBettingInfoResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

interface NextGenBettingInfoDataSource: FlowDataSource<ExpiringExecutableFlowDataSourceRequest<NextGenBettingInfoResponse>, FlowDataSourceExpiringValue<NextGenBettingInfoResponse>>
