/*
 * Binds the library's flow data source to LeaderboardStandingsResponse, using the same request and
 * expiring value types that ExpiringExecutableFlowDataSource reads and returns.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.response.LeaderboardStandingsResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface LeaderboardStandingsDataSource : FlowDataSource<ExpiringExecutableFlowDataSourceRequest<LeaderboardStandingsResponse>, FlowDataSourceExpiringValue<LeaderboardStandingsResponse>>
