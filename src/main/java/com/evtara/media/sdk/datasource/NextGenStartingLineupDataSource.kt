/*
 * Flow-based data source contract that delivers a NextGenStartingLineupResponse per request.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.response.NextGenStartingLineupResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface NextGenStartingLineupDataSource : FlowDataSource<ExpiringExecutableFlowDataSourceRequest<NextGenStartingLineupResponse>, FlowDataSourceExpiringValue<NextGenStartingLineupResponse>>
