/*
 * Backs PlayerGameLogDataSource with ExpiringExecutableHotDataSource, whose payload is a list of
 * PlayerGameLogResponse rather than one response.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.datasource.PlayerGameLogDataSource
import com.evtara.media.sdk.model.datacrunch.response.PlayerGameLogResponse
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Because the payload is a List, callers receive a collection value from the inherited members.
 */
@Instrumented
internal class PlayerGameLogDataSourceImpl : ExpiringExecutableHotDataSource<List<PlayerGameLogResponse>>(), PlayerGameLogDataSource
