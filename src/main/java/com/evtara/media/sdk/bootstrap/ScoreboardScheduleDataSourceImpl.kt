/*
 * Types the hot data source base to ScoreboardSchedule and exposes it as
 * ScoreboardScheduleDataSource, while the next-gen schedule counterpart uses the flow base
 * instead.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.datasource.ScoreboardScheduleDataSource
import com.evtara.media.sdk.model.configuration.scoreboard.schedule.ScoreboardSchedule
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class ScoreboardScheduleDataSourceImpl : ExpiringExecutableHotDataSource<ScoreboardSchedule>(),
    ScoreboardScheduleDataSource
