/*
 * Flow-based data source contract for NextGenStatisticsResponse, whose model sits in the
 * datacrunch stats package.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.stats.NextGenStatisticsResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Separate from the competitor statistics source: its payload type differs, although both carry
 * statistics.
 */
@Instrumented
interface NextGenStatisticsResponseDataSource : FlowDataSource<ExpiringExecutableFlowDataSourceRequest<NextGenStatisticsResponse>, FlowDataSourceExpiringValue<NextGenStatisticsResponse>>
