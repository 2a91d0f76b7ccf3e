/*
 * Specializes the flow data source base for lists of SealedGameEventStatus.NextGenGameStatus, the
 * list form of the single-status source, behind GameStatusMultiEventsNextGenEntityDataSource, with
 * nothing overridden.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.GameStatusMultiEventsNextGenEntityDataSource
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class GameStatusMultiEventsNextGenEntityDataSourceImpl : ExpiringExecutableFlowDataSource<List<SealedGameEventStatus.NextGenGameStatus>>(),
    GameStatusMultiEventsNextGenEntityDataSource
