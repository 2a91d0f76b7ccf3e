/*
 * Specializes ExpiringExecutableFlowDataSource for a map from String keys to lists of
 * NextGenGameStatus values and exposes it as NextGenLeagueScheduleDataSource. It declares no
 * members of its own.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenLeagueScheduleDataSource
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class NextGenLeagueScheduleDataSourceImpl :
    ExpiringExecutableFlowDataSource<Map<String, List<SealedGameEventStatus.NextGenGameStatus>>>(),
    NextGenLeagueScheduleDataSource
