/*
 * Backs GameLogDataSource with ExpiringExecutableHotDataSource, whose payload here is
 * ScoringSummaryResponse rather than a game log type.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.datasource.GameLogDataSource
import com.evtara.media.sdk.model.datacrunch.response.ScoringSummaryResponse
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Only the type argument distinguishes this class from its sibling data sources.
 */
@Instrumented
internal class GameLogDataSourceImpl : ExpiringExecutableHotDataSource<ScoringSummaryResponse>(), GameLogDataSource
