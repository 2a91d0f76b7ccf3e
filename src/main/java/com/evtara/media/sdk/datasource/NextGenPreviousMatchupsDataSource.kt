/*
 * Declares a flow data source for NextGenPreviousMatchupsResponse. It pairs an
 * ExpiringExecutableFlowDataSourceRequest with a FlowDataSourceExpiringValue, each carrying that
 * same matchup response type.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.response.NextGenPreviousMatchupsResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

interface NextGenPreviousMatchupsDataSource :
    FlowDataSource<ExpiringExecutableFlowDataSourceRequest<NextGenPreviousMatchupsResponse>, FlowDataSourceExpiringValue<NextGenPreviousMatchupsResponse>>
