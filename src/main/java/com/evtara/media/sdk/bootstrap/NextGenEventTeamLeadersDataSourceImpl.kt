/*
 * Binds the flow data source base to NextGenEventTeamLeadersResponse for
 * NextGenEventTeamLeadersDataSource, whereas EventPlayerStatsDataSourceImpl uses the hot base with
 * TeamLeadersResponse instead.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenEventTeamLeadersDataSource
import com.evtara.media.sdk.model.nextgensports.response.NextGenEventTeamLeadersResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class NextGenEventTeamLeadersDataSourceImpl : ExpiringExecutableFlowDataSource<NextGenEventTeamLeadersResponse>(),
    NextGenEventTeamLeadersDataSource
