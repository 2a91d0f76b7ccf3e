/*
 * Provides ScoreboardEntityDataSource on the expiring hot base, holding a ScoreboardEntity
 * configuration model instead of a response type.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.datasource.ScoreboardEntityDataSource
import com.evtara.media.sdk.model.configuration.scoreboard.ScoreboardEntity
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The empty body leaves all fetching and storage to the inherited implementation.
 */
@Instrumented
internal class ScoreboardEntityDataSourceImpl : ExpiringExecutableHotDataSource<ScoreboardEntity>(),
    ScoreboardEntityDataSource
