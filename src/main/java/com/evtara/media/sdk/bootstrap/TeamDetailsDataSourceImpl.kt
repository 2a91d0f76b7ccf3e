/*
 * Binds ExpiringExecutableHotDataSource to the view-model type TeamDetailsResponse and exposes it
 * as TeamDetailsDataSource. The class adds no members beyond the inherited ones.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.datasource.TeamDetailsDataSource
import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class TeamDetailsDataSourceImpl : ExpiringExecutableHotDataSource<TeamDetailsResponse>(),
    TeamDetailsDataSource
