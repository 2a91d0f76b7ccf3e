/*
 * Flow-based data source contract that delivers a single NextGenScoreByPeriodResponse per request,
 * not a list.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.response.NextGenScoreByPeriodResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Declares no members of its own, so everything comes from FlowDataSource with this request and
 * value pairing.
 */
@Instrumented
interface NextGenScoreByPeriodDataSource : FlowDataSource<ExpiringExecutableFlowDataSourceRequest<NextGenScoreByPeriodResponse>, FlowDataSourceExpiringValue<NextGenScoreByPeriodResponse>>
