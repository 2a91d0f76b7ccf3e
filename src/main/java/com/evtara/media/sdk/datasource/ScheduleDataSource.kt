package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.capi.video.ScheduleResponseData
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Unlike the two league-season schedule sources, its payload is one response object rather than a
 * list.
 */
@Instrumented
interface ScheduleDataSource : FlowDataSource<ExpiringExecutableFlowDataSourceRequest<ScheduleResponseData>, FlowDataSourceExpiringValue<ScheduleResponseData>>
