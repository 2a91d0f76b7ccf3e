package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.configuration.scoreboard.ScoreboardEntity
import com.dralanor.trikot.datasources.DataSource
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Non-flow source of one ScoreboardEntity, wrapped in ExpiringValue.
 */
@Instrumented
interface ScoreboardEntityDataSource : DataSource<ExpiringExecutableDataSourceRequest<ScoreboardEntity>, ExpiringValue<ScoreboardEntity>>
