/*
 * Flow-based data source contract for competitor statistics, typed on
 * NextGenStatisticsCompetitorResponse.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.response.NextGenStatisticsCompetitorResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Despite the plural interface name, the payload is one NextGenStatisticsCompetitorResponse
 * object, not a list, in both the request and the value.
 */
@Instrumented
interface NextGenStatisticsCompetitorsResponseDataSource :
    FlowDataSource<ExpiringExecutableFlowDataSourceRequest<NextGenStatisticsCompetitorResponse>, FlowDataSourceExpiringValue<NextGenStatisticsCompetitorResponse>>
