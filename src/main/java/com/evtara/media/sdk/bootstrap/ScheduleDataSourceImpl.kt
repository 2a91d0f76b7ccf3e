/*
 * Binds the flow data source base to ScheduleResponseData from the video model and implements
 * ScheduleDataSource with no added members.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.ScheduleDataSource
import com.evtara.media.sdk.model.capi.video.ScheduleResponseData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class ScheduleDataSourceImpl : ExpiringExecutableFlowDataSource<ScheduleResponseData>(), ScheduleDataSource
