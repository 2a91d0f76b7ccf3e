/*
 * Implements GameStatusDataSource through ExpiringExecutableHotDataSource, holding a single
 * GameStatusEvent from the SealedGameEventStatus hierarchy.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.datasource.GameStatusDataSource
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The type argument narrows the payload to the GameStatusEvent subtype, not the whole sealed
 * hierarchy.
 */
@Instrumented
internal class GameStatusDataSourceImpl : ExpiringExecutableHotDataSource<SealedGameEventStatus.GameStatusEvent>(),
    GameStatusDataSource
