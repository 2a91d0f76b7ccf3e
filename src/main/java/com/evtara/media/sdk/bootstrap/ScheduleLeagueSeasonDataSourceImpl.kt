/*
 * Binds ExpiringExecutableHotDataSource to a list of ScheduleV2Response values and exposes it as
 * ScheduleLeagueSeasonDataSource. The class adds no members, so every behavior is inherited.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.datasource.ScheduleLeagueSeasonDataSource
import com.evtara.media.sdk.model.widgets.ScheduleV2Response
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class ScheduleLeagueSeasonDataSourceImpl : ExpiringExecutableHotDataSource<List<ScheduleV2Response>>(),
    ScheduleLeagueSeasonDataSource
