/*
 * Flow-based data source contract whose payload is a NextGenTeamInjuriesResponse.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.response.NextGenTeamInjuriesResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The single response type appears in both the executable request and the emitted value wrapper.
 */
@Instrumented
interface NextGenTeamInjuriesDataSource : FlowDataSource<ExpiringExecutableFlowDataSourceRequest<NextGenTeamInjuriesResponse>, FlowDataSourceExpiringValue<NextGenTeamInjuriesResponse>>
