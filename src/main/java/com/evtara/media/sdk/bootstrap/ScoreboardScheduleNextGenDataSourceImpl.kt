/*
 * Specializes the flow data source base for NextGenScoreboardSchedule and exposes it as
 * ScoreboardScheduleNextGenDataSource, paralleling the hot-based ScoreboardScheduleDataSourceImpl
 * with nothing overridden.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.ScoreboardScheduleNextGenDataSource
import com.evtara.media.sdk.model.configuration.scoreboard.schedule.nextgen.NextGenScoreboardSchedule
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class ScoreboardScheduleNextGenDataSourceImpl :
    ExpiringExecutableFlowDataSource<NextGenScoreboardSchedule>(),
    ScoreboardScheduleNextGenDataSource
