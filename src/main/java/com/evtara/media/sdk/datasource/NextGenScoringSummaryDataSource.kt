/*
 * Flow-based data source contract for NextGenScoringSummaryResponse, a model taken from the
 * datacrunch package rather than nextgensports.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.response.NextGenScoringSummaryResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The request payload and the FlowDataSourceExpiringValue payload are the same type.
 */
@Instrumented
interface NextGenScoringSummaryDataSource : FlowDataSource<ExpiringExecutableFlowDataSourceRequest<NextGenScoringSummaryResponse>, FlowDataSourceExpiringValue<NextGenScoringSummaryResponse>>
