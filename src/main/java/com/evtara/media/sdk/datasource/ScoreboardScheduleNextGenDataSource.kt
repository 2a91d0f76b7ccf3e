/*
 * Declares a flow-based data source contract for NextGenScoreboardSchedule.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.configuration.scoreboard.schedule.nextgen.NextGenScoreboardSchedule
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Unlike ScoreboardScheduleDataSource, both the request and the value use the flow variants of the
 * expiring wrappers.
 */
@Instrumented
interface ScoreboardScheduleNextGenDataSource :
    FlowDataSource<ExpiringExecutableFlowDataSourceRequest<NextGenScoreboardSchedule>, FlowDataSourceExpiringValue<NextGenScoreboardSchedule>>
