/*
 * Flow-based data source contract for cup group standings, typed on
 * NextGenCupGroupStandingResponse from the standing model package.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.standing.NextGenCupGroupStandingResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * In both the request and the emitted value, the payload is a single response object, not a list.
 */
@Instrumented
interface NextGenStandingsCupGroupDataSource : FlowDataSource<ExpiringExecutableFlowDataSourceRequest<NextGenCupGroupStandingResponse>, FlowDataSourceExpiringValue<NextGenCupGroupStandingResponse>>
