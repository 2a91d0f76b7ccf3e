/*
 * Carries one SealedGameEventStatus.NextGenGameStatus per value through the inherited flow data
 * source base and exposes it as GameStatusNextGenEntityDataSource without adding members.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.GameStatusNextGenEntityDataSource
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class GameStatusNextGenEntityDataSourceImpl : ExpiringExecutableFlowDataSource<SealedGameEventStatus.NextGenGameStatus>(),
    GameStatusNextGenEntityDataSource
