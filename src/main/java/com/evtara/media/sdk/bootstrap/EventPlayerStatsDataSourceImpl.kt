/*
 * Types the hot data source base to TeamLeadersResponse and publishes it as
 * EventPlayerStatsDataSource; the class body is empty, so every behaviour is inherited unchanged.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.EventPlayerStatsDataSource
import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.model.datacrunch.response.TeamLeadersResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class EventPlayerStatsDataSourceImpl : ExpiringExecutableHotDataSource<TeamLeadersResponse>(),
    EventPlayerStatsDataSource
