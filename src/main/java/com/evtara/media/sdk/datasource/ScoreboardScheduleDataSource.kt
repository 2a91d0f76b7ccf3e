/*
 * Declares a data source contract that maps an expiring executable request for a
 * ScoreboardSchedule to an expiring value.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.configuration.scoreboard.schedule.ScoreboardSchedule
import com.dralanor.trikot.datasources.DataSource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ScoreboardScheduleDataSource : DataSource<ExpiringExecutableDataSourceRequest<ScoreboardSchedule>, ExpiringValue<ScoreboardSchedule>>
