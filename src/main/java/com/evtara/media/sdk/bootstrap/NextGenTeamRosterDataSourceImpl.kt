/*
 * Carries roster rows as a list of string-keyed maps through the flow data source base; any map
 * value may be null, so readers must handle that per key.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenTeamRosterDataSource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class NextGenTeamRosterDataSourceImpl : ExpiringExecutableFlowDataSource<List<Map<String, String?>>>(),
    NextGenTeamRosterDataSource
