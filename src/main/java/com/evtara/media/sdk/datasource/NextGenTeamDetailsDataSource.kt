/*
 * Flow-based data source contract for NextGenTeamDetailsResponse.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.response.NextGenTeamDetailsResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Adds no members of its own; all behaviour comes from FlowDataSource with this request and value
 * pairing.
 */
@Instrumented
interface NextGenTeamDetailsDataSource : FlowDataSource<ExpiringExecutableFlowDataSourceRequest<NextGenTeamDetailsResponse>, FlowDataSourceExpiringValue<NextGenTeamDetailsResponse>>
