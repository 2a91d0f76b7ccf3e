/*
 * Specializes the flow data source base for a single NextGenScheduleResponse behind
 * NextGenScheduleDataSource, while the league-season variant carries a list of V2 responses.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenScheduleDataSource
import com.evtara.media.sdk.model.nextgensports.response.NextGenScheduleResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class NextGenScheduleDataSourceImpl : ExpiringExecutableFlowDataSource<NextGenScheduleResponse>(),
    NextGenScheduleDataSource
