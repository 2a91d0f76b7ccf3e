/*
 * Specializes the flow data source base for a map from String keys to lists of
 * SealedGameEventStatus.NextGenEvent and exposes it as ScoreboardNextGenEntityDataSource without
 * members.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.ScoreboardNextGenEntityDataSource
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class ScoreboardNextGenEntityDataSourceImpl : ExpiringExecutableFlowDataSource<Map<String, List<SealedGameEventStatus.NextGenEvent>>>(),
    ScoreboardNextGenEntityDataSource
