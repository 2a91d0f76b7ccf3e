/*
 * Flow-based data source contract for NextGenTeamLeadersResponse.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.response.NextGenTeamLeadersResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface NextGenTeamLeadersDataSource : FlowDataSource<ExpiringExecutableFlowDataSourceRequest<NextGenTeamLeadersResponse>, FlowDataSourceExpiringValue<NextGenTeamLeadersResponse>>
