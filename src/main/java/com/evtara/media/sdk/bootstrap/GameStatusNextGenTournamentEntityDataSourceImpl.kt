/*
 * Specializes the flow data source base for SealedGameEventStatus.NextGenTournament values and
 * serves them as GameStatusNextGenTournamentEntityDataSource; construction takes no arguments and
 * nothing is overridden.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.GameStatusNextGenTournamentEntityDataSource
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class GameStatusNextGenTournamentEntityDataSourceImpl : ExpiringExecutableFlowDataSource<SealedGameEventStatus.NextGenTournament>(),
    GameStatusNextGenTournamentEntityDataSource
