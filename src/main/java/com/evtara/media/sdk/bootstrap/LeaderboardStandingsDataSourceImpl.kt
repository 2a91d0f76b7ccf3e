/*
 * Types the inherited flow data source base to LeaderboardStandingsResponse and exposes it as
 * LeaderboardStandingsDataSource, with an empty body so all behaviour is inherited.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.LeaderboardStandingsDataSource
import com.evtara.media.sdk.model.nextgensports.response.LeaderboardStandingsResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class LeaderboardStandingsDataSourceImpl : ExpiringExecutableFlowDataSource<LeaderboardStandingsResponse>(),
    LeaderboardStandingsDataSource
